package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 活动投票响应；remaining_points 为投票后的积分余额，可能缺失 */
data class VoteResponse(
    @SerializedName("message") val message: String,
    @SerializedName("remaining_points") val remainingPoints: Int? = null
)
