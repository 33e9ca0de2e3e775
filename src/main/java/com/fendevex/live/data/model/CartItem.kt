package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 购物车条目；id 为购物车行 id，product 为商品信息 */
data class CartItem(
    @SerializedName("id") val id: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("product") val product: Product
)
