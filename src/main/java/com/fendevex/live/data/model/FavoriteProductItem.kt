package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 收藏的商品 */
data class FavoriteProductItem(
    @SerializedName("product") val product: Product,
    @SerializedName("created_at") val createdAt: String? = null  // 收藏时间
)
