package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 粉丝 / 关注的用户；is_following 表示当前用户是否已关注对方（回关） */
data class Follower(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("username") val username: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("bio") val bio: String? = null,
    @SerializedName("is_following") var isFollowing: Boolean = false
)
