package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 直播间活动列表响应 */
data class ActivityListResponse(
    @SerializedName("activities") val activities: List<LiveActivity> = emptyList()
)
