package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 用户消息；type 为 comment / reply / like / fan 等，id 递增 */
data class UserMessage(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("is_read") val isRead: Boolean = false,
    @SerializedName("created_at") val createdAt: String? = null
)
