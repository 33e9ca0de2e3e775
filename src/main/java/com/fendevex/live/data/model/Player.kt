package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 球员；ranking_tier 为数字文本的段位（如 "9.5"），没有评分时 avg_rating 为 null 或 0。
 */
data class Player(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("avg_rating") val avgRating: Double? = null,
    @SerializedName("match_count") val matchCount: Int? = null,
    @SerializedName("ranking_tier") val rankingTier: String? = null
) {
    /** 是否已有评分 */
    val hasRating: Boolean
        get() = (avgRating ?: 0.0) > 0.0

    /** 显示用段位（空白时为 null） */
    val displayTier: String?
        get() = rankingTier?.takeIf { it.isNotBlank() }

    /** 段位数值（非数字时为 null） */
    val rankingTierValue: Double?
        get() = rankingTier?.toDoubleOrNull()

    /** 评分文本，保留一位小数；没有评分时为"暂无评分" */
    val formattedRating: String
        get() = if (hasRating) String.format("%.1f", avgRating) else "暂无评分"
}
