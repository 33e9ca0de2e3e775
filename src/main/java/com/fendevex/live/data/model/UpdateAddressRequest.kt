package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 更新收货地址请求；字段同 CreateAddressRequest */
data class UpdateAddressRequest(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("province") val province: String,
    @SerializedName("city") val city: String,
    @SerializedName("district") val district: String,
    @SerializedName("address") val address: String,
    @SerializedName("is_default") val is_default: Boolean
)
