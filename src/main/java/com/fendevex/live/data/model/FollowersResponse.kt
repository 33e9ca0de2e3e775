package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 粉丝列表响应 */
data class FollowersResponse(
    @SerializedName("followers") val followers: List<Follower> = emptyList()
)
