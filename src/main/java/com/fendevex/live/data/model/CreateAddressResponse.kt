package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 新建 / 更新地址响应；成功时 address 为保存后的地址 */
data class CreateAddressResponse(
    @SerializedName("message") val message: String,
    @SerializedName("address") val address: Address? = null
)
