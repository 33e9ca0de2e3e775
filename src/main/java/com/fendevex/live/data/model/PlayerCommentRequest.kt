package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 发表球员评论请求 */
data class PlayerCommentRequest(
    @SerializedName("content") val content: String,
    @SerializedName("rating") val rating: Int    // 1-5 星
)
