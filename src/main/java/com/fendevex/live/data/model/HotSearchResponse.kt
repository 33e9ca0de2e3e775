package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 热搜响应
 */
data class HotSearchResponse(
    @SerializedName("hot_searches") val hotSearches: List<HotSearchItem>,
    @SerializedName("from_cache") val fromCache: Boolean? = false
)
