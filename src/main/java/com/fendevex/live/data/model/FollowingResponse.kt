package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 关注列表响应 */
data class FollowingResponse(
    @SerializedName("following") val following: List<Follower> = emptyList()
)
