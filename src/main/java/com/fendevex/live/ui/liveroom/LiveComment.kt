/*
 * Holds one live-room comment as parsed by Gson, with JSON keys mapped to fields, and chooses the
 * name shown for its author.
 */
package com.fendevex.live.ui.liveroom

import com.google.gson.annotations.SerializedName

/**
 * 直播间评论模型
 */
data class LiveComment(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("live_stream_id") val liveStreamId: Int,
    @SerializedName("content") val content: String,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("status") val status: Int = 1
) {
    /**
     * 获取用户显示名称
     */
    fun getDisplayName(): String {
        // Falls back from nickname to username to a generated label, e.g. userId 42 with both null
        // gives 用户42.
        return nickname ?: username ?: "用户$userId"
    }
}
