package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 每日签到响应 */
data class DailySignInResponse(
    @SerializedName("message") val message: String,
    @SerializedName("points_earned") val pointsEarned: Int = 0,      // 本次获得积分
    @SerializedName("total_points") val totalPoints: Int = 0,        // 签到后的积分余额
    @SerializedName("consecutive_days") val consecutiveDays: Int = 0 // 连续签到天数
)
