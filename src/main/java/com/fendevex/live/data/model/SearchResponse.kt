package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 综合搜索响应；按 type 只返回对应列表，未返回的列表为 null。
 */
data class SearchResponse(
    @SerializedName("live_streams") val liveStreams: List<LiveStream>? = null,
    @SerializedName("products") val products: List<Product>? = null,
    @SerializedName("posts") val posts: List<Post>? = null
)
