package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 收藏/取消收藏响应
 */
data class FavoriteResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("is_favorited")
    val isFavorited: Boolean,
    @SerializedName("favorite_count")
    val favoriteCount: Int
)
