package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 用户积分响应 */
data class UserPointsResponse(
    @SerializedName("points") val points: Int
)
