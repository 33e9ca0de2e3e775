package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

/**
 * 手机号验证（短信验证码）
 */
data class VerifyPhoneCodeRequest(
    @SerializedName("code") val code: String
)
