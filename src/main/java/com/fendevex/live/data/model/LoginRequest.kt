/*
 * Gson body for a login call. The remember flag defaults to false when the caller omits it.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username")
    val username: String,
    
    @SerializedName("password")
    val password: String,
    
    @SerializedName("remember")
    val remember: Boolean = false // 是否记住密码
)
