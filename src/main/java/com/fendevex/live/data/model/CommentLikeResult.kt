package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 评论点赞（切换）结果 */
data class CommentLikeResult(
    @SerializedName("is_liked") val isLiked: Boolean,
    @SerializedName("like_count") val likeCount: Int
)
