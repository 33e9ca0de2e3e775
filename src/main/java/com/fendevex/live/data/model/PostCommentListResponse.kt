package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 帖子评论分页列表响应 */
data class PostCommentListResponse(
    @SerializedName("comments") val comments: List<PostComment> = emptyList(),
    @SerializedName("total") val total: Int = 0
)
