package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 活动统计 */
data class ActivityStats(
    @SerializedName("total_votes") val totalVotes: Int = 0,
    @SerializedName("total_participants") val totalParticipants: Int = 0
)
