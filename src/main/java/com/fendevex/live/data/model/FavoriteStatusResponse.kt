package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 帖子收藏状态响应 */
data class FavoriteStatusResponse(
    @SerializedName("is_favorited") val isFavorited: Boolean,
    @SerializedName("favorite_count") val favoriteCount: Int
)
