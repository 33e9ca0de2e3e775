package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 各状态订单数量（待付款、待发货、待收货、退款/售后） */
data class OrderCounts(
    @SerializedName("pending") val pending: Int = 0,
    @SerializedName("paid") val paid: Int = 0,
    @SerializedName("shipped") val shipped: Int = 0,
    @SerializedName("refund") val refund: Int = 0
)
