package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商品分页列表响应
 */
data class ProductListResponse(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("products") val products: List<Product> = emptyList()
)
