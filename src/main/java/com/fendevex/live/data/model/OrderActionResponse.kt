/*
 * Reply to verify-payment, cancel and confirm-receipt actions; actualOrder hands back the nullable
 * updated order unchanged.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 订单操作（核验支付、取消、确认收货）响应；更新后的订单通过 actualOrder() 读取，可能为 null。
 */
data class OrderActionResponse(
    @SerializedName("message") val message: String,
    @SerializedName("order") val order: Order? = null
) {
    fun actualOrder(): Order? = order
}
