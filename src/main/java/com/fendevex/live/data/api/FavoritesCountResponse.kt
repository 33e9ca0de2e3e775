package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 收藏数量响应
 */
data class FavoritesCountResponse(
    @SerializedName("count")
    val count: Int
)
