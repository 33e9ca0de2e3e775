package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 当前用户在活动中的投票（未投票时 option_id 为 null） */
data class UserVotes(
    @SerializedName("option_id") val optionId: Int? = null,
    @SerializedName("votes") val votes: Int = 0
)
