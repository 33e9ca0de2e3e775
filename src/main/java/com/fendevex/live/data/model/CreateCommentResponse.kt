package com.fendevex.live.data.model

import com.fendevex.live.ui.liveroom.LiveComment
import com.google.gson.annotations.SerializedName

/** 发表直播评论响应，comment 为新建的评论 */
data class CreateCommentResponse(
    @SerializedName("message") val message: String,
    @SerializedName("comment") val comment: LiveComment? = null
)
