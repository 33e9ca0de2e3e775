/*
 * Decodes a carousel reply whose data is a bare array; actualCarousels turns a missing array into
 * an empty list so callers can iterate without null checks.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 轮播图列表响应包装 {code, message, data}；data 为轮播图数组，通过 actualCarousels() 读取。
 */
data class CarouselListEnvelope(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<Carousel>? = null
) {
    /**
     * actualCarousels does not consult this.
     */
    fun isSuccess(): Boolean = code == 200

    /**
     * 获取实际的轮播图列表（data 缺失时为空列表）
     */
    fun actualCarousels(): List<Carousel> = data ?: emptyList()
}
