package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 积分流水项
 */
data class PointsLogItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("points")
    val points: Int,

    @SerializedName("type")
    val type: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("related_id")
    val relatedId: Int?,

    @SerializedName("created_at")
    val createdAt: String
) {
    /**
     * 积分描述（正数前面加 +）
     */
    val pointsText: String
        get() = if (points > 0) "+$points" else "$points"

    /**
     * 格式化日期（YYYY-MM-DD）
     */
    val dateString: String
        get() = createdAt.take(10)

    /**
     * 显示标题（描述为空时按类型给出）
     */
    val displayTitle: String
        get() = description?.takeIf { it.isNotBlank() } ?: when (type) {
            "redeem" -> "积分兑换商品"
            "purchase" -> "购买商品返积分"
            "vote" -> "活动投票"
            "signin" -> "每日签到"
            else -> "积分变动"
        }

    /**
     * 是否为收入（正数）
     */
    val isIncome: Boolean
        get() = points > 0
}
