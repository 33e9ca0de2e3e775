package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 添加购物车响应数据
 */
data class AddToCartResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("cart_id")
    val cartId: Int
)
