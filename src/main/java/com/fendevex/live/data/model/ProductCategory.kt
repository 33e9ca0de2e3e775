package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 商品分类 */
data class ProductCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String? = null
)
