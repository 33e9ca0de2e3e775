package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 添加商品到购物车的请求数据
 */
data class AddToCartRequest(
    @SerializedName("product_id")
    val productId: Int,
    @SerializedName("quantity")
    val quantity: Int = 1
)
