package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 当前用户收藏的商品列表响应 */
data class ProductFavoritesResponse(
    @SerializedName("favorites") val favorites: List<FavoriteProductItem> = emptyList()
)
