package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 发送短信验证码响应 */
data class SendCodeResponse(
    @SerializedName("message") val message: String? = null
)
