package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 球员评论（带 1-5 星评分） */
data class PlayerComment(
    @SerializedName("id") val id: Int,
    @SerializedName("player_id") val playerId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("like_count") val likeCount: Int = 0,
    @SerializedName("is_liked") val isLiked: Boolean = false,
    @SerializedName("created_at") val createdAt: String
)
