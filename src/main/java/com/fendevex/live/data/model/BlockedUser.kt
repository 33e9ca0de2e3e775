package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 被拉黑的用户；id 为该用户的 id，blocked_at 为拉黑时间 */
data class BlockedUser(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("blocked_at") val blockedAt: String? = null
)
