/*
 * Reply to a pay request; actualOrderString returns the nullable Alipay parameter string as is, so
 * a null must be handled.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 支付订单响应；支付宝支付参数通过 actualOrderString() 读取，可能为 null。
 */
data class PayOrderResponse(
    @SerializedName("message") val message: String,
    @SerializedName("order_string") val orderString: String? = null
) {
    fun actualOrderString(): String? = orderString
}
