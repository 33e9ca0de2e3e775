package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 发表评论请求（直播评论与帖子评论共用）；回复评论时带上被回复评论的 id。
 */
data class CommentRequest(
    @SerializedName("content") val content: String,
    @SerializedName("parent_id") val parentCommentId: Int? = null
)
