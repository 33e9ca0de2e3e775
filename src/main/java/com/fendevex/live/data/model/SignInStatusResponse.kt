package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 签到状态响应 */
data class SignInStatusResponse(
    @SerializedName("has_signed_in") val hasSignedIn: Boolean,    // 今天是否已签到
    @SerializedName("consecutive_days") val consecutiveDays: Int  // 连续签到天数
)
