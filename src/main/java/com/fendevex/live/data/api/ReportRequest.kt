package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 举报相关请求
 */
data class ReportRequest(
    @SerializedName("report_type") val reportType: String,
    @SerializedName("reason") val reason: String? = null
)
