package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 用户消息列表响应 */
data class UserMessageListResponse(
    @SerializedName("messages") val messages: List<UserMessage> = emptyList()
)
