package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 活动投票选项 */
data class ActivityOption(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("votes") val votes: Int = 0,               // 得票数
    @SerializedName("percentage") val percentage: Double = 0.0 // 得票占比（0-100）
)
