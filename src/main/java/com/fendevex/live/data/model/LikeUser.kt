/*
 * Gson model of a user who liked something, with a fallback display name.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 点赞用户信息 */
data class LikeUser(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null
) {
    /**
     * Tries nickname, then username, then the id: with both names null, id 5 gives "用户5".
     */
    fun getDisplayName(): String = nickname ?: username ?: "用户$id"
}
