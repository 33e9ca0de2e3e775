package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 商城订单；status：0=待付款，1=已付款（待发货），2=已发货，3=已完成，4=退款/售后。
 * total_amount 缺失时以 total_price 为准。
 */
data class Order(
    @SerializedName("id") val id: Int,
    @SerializedName("order_no") val orderNo: String? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("product_id") val productId: Int = 0,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("product_image") val productImage: String? = null,
    @SerializedName("product_price") val productPrice: Double = 0.0,
    @SerializedName("quantity") val quantity: Int = 1,
    @SerializedName("total_amount") val totalAmount: Double? = null,   // 实付金额
    @SerializedName("total_price") val totalPrice: Double = 0.0,       // 商品总价
    @SerializedName("payment_method") val paymentMethod: String? = null, // alipay / wechat
    @SerializedName("shipping_address") val shippingAddress: String? = null,
    @SerializedName("tracking_number") val trackingNumber: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
