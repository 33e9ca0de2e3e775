package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 关注状态响应
 */
data class FollowStatusResponse(
    @SerializedName("is_following")
    val isFollowing: Boolean,
    @SerializedName("followers")
    val followers: Int,
    @SerializedName("following")
    val following: Int
)
