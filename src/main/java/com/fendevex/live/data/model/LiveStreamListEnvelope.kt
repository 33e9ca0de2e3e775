/*
 * Unwraps a two-level list reply: data holds a paged LiveStreamListResponse whose own
 * actualStreams yields the list, and a missing data gives an empty list.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 直播列表响应包装 {code, message, data}；data 为分页的 LiveStreamListResponse，列表通过 actualStreams() 读取。
 */
data class LiveStreamListEnvelope(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: LiveStreamListResponse? = null
) {
    /**
     * Only code 200 passes, and reading streams does not depend on it.
     */
    fun isSuccess(): Boolean = code == 200

    /**
     * 获取实际的直播列表（data 缺失时为空列表）
     */
    fun actualStreams(): List<LiveStream> = data?.actualStreams() ?: emptyList()
}
