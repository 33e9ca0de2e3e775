package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 球员比赛数据响应
 */
data class PlayerMatchesData(
    @SerializedName("total")
    val total: Int = 0,
    
    @SerializedName("items")
    val items: List<Match> = emptyList()
)
