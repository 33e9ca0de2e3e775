/*
 * Gson model for a page of mall orders. Orders defaults to null rather than an empty list, so
 * callers must null-check it.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class MallOrderListResponse(
    @SerializedName("total")
    val total: Int = 0,
    
    @SerializedName("orders")
    val orders: List<Order>? = null,
    
    @SerializedName("page")
    val page: Int = 1,
    
    @SerializedName("page_size")
    val pageSize: Int = 20
)
