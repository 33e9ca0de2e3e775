package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 热销商品响应
 */
data class HotProductsResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("products") val products: List<Product> = emptyList()
)
