package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商品详情（接口直接返回该对象，无外层包装）；images 为轮播图片，is_favorited 为当前用户是否已收藏。
 */
data class ProductDetail(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: Double,
    @SerializedName("original_price") val originalPrice: Double? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("stock") val stock: Int = 0,
    @SerializedName("sales") val sales: Int = 0,                       // 销量
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("is_favorited") val isFavorited: Boolean? = null
)
