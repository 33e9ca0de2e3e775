/*
 * Gson model for one page of live streams. The list may arrive under either of two keys, and
 * actualStreams picks between them.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class LiveStreamListResponse(
    @SerializedName("total")
    val total: Int = 0,
    
    @SerializedName("live_streams")
    val liveStreams: List<LiveStream> = emptyList(), // 直播列表
    
    @SerializedName("items")
    val items: List<LiveStream> = emptyList(), // 备用字段，如果API使用items
    
    // 分页信息
    @SerializedName("page")
    val page: Int = 1,
    
    @SerializedName("page_size")
    val pageSize: Int = 20
) {
    /**
     * 获取实际的直播列表（优先使用 live_streams，如果为空则使用 items）
     */
    fun actualStreams(): List<LiveStream> {
        // If live_streams is empty, items is returned even when it is also empty. The two lists
        // are never combined.
        return if (liveStreams.isNotEmpty()) liveStreams else items
    }
}
