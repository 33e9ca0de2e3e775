package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 验证码登录请求体；remember 未给出时为 false。
 */
data class CodeLoginRequest(
    @SerializedName("phone")
    val phone: String,

    @SerializedName("code")
    val code: String,              // 短信验证码

    @SerializedName("remember")
    val remember: Boolean = false  // 是否记住登录
)
