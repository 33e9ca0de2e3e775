package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建订单请求；payment_method 为 "alipay" 或 "wechat"，shipping_address 为完整收货信息文本。
 */
data class CreateOrderRequest(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("payment_method") val paymentMethod: String,
    @SerializedName("shipping_address") val shippingAddress: String
)
