package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 点赞响应 */
data class LikeResponse(
    @SerializedName("message") val message: String,
    @SerializedName("is_liked") val isLiked: Boolean,
    @SerializedName("like_count") val likeCount: Int
)
