package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 更新用户资料响应，user 为更新后的资料 */
data class UpdateUserResponse(
    @SerializedName("user") val user: User
)
