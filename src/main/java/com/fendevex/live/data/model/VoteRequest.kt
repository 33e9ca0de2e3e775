package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 活动投票请求 */
data class VoteRequest(
    @SerializedName("option_id") val optionId: Int
)
