package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 球员评论分页数据
 */
data class PlayerCommentsData(
    @SerializedName("total")
    val total: Int = 0,

    @SerializedName("items")
    val items: List<PlayerComment> = emptyList()
)
