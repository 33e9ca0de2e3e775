/*
 * Reads an unread count that may arrive under either of two keys.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 未读消息数；数量可能在 "unread_count" 或 "count"，请通过 actualCount() 读取。
 */
data class UnreadMessageCountResponse(
    @SerializedName("unread_count") val unreadCount: Int? = null,
    @SerializedName("count") val count: Int? = null
) {
    /**
     * For example, {"count":3} gives 3; unread_count wins when both keys are present, and neither
     * gives 0.
     */
    fun actualCount(): Int = unreadCount ?: count ?: 0
}
