package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 更新用户资料；为 null 的字段不会被 Gson 发送，服务端保持原值。
 */
data class UpdateUserRequest(
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("equipment") val equipment: String? = null
)
