package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 购物车列表响应 */
data class CartListResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("items") val items: List<CartItem> = emptyList()
)
