/*
 * Wraps the order-creation reply; actualOrder returns the nullable order as is, so callers must
 * handle a missing order.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 创建订单响应；新订单通过 actualOrder() 读取，响应不含订单时为 null。
 */
data class CreateOrderResponse(
    @SerializedName("message") val message: String,
    @SerializedName("order") val order: Order? = null
) {
    fun actualOrder(): Order? = order
}
