/*
 * Gson model of a login reply carrying a token and user. Message is the only optional field.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token")
    val token: String,
    
    @SerializedName("user")
    val user: User,           // 用户信息
    
    @SerializedName("message")
    val message: String? = null      // 可选的消息
)
