package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 购物车商品数量响应 */
data class CartCountResponse(
    @SerializedName("count") val count: Int
)
