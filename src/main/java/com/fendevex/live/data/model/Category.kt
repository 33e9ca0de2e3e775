package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 直播分类 */
data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
