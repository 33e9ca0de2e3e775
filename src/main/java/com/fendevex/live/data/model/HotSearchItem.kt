package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 热搜词项
 */
data class HotSearchItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("keyword") val keyword: String,
    @SerializedName("search_count") val searchCount: Int? = 0,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("trend") val trend: String? = null,
    @SerializedName("score") val score: Double? = 0.0,
    @SerializedName("is_manual") val isManual: Int? = 0,
    @SerializedName("updated_at") val updatedAt: String? = null
)
