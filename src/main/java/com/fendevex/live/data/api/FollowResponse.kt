package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 关注/取消关注响应
 */
data class FollowResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("is_following")
    val isFollowing: Boolean
)
