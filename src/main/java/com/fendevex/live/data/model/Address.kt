package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 收货地址；is_default 为 1 表示默认地址 */
data class Address(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("province") val province: String,
    @SerializedName("city") val city: String,
    @SerializedName("district") val district: String,
    @SerializedName("address") val address: String,   // 详细地址
    @SerializedName("is_default") val isDefault: Int = 0
)
