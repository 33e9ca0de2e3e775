package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 黑名单列表响应 */
data class BlockedUsersResponse(
    @SerializedName("blocked_users") val blockedUsers: List<BlockedUser> = emptyList()
)
