package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 活动
 */
data class LiveActivity(
    @SerializedName("id") val id: Int,
    @SerializedName("live_stream_id") val liveStreamId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cost_per_vote") val costPerVote: Int = 10,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("status") val status: String = "active",
    @SerializedName("options") val options: List<ActivityOption> = emptyList(),
    @SerializedName("stats") val stats: ActivityStats? = null,
    @SerializedName("user_votes") val userVotes: UserVotes? = null
)
