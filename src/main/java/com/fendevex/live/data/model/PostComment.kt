package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 帖子评论；回复时 reply_to_nickname（或 parent_nickname）为被回复者昵称。
 */
data class PostComment(
    @SerializedName("id") val id: Int,
    @SerializedName("post_id") val postId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("is_liked") var isLiked: Boolean = false,
    @SerializedName("reply_to_nickname") val replyToNickname: String? = null,
    @SerializedName("parent_nickname") val parentNickname: String? = null
) {
    /** 显示名称：昵称，其次用户名，都没有时为"匿名用户" */
    val displayName: String
        get() = nickname?.takeIf { it.isNotEmpty() } ?: username ?: "匿名用户"
}
