package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 收货地址列表响应 */
data class AddressListResponse(
    @SerializedName("addresses") val addresses: List<Address> = emptyList()
)
