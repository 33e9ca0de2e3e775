package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息；username 必有，其余资料字段可能为 null。
 */
data class User(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("gender") val gender: String? = null,        // male / female / other
    @SerializedName("birthday") val birthday: String? = null,    // yyyy-MM-dd
    @SerializedName("region") val region: String? = null,
    @SerializedName("equipment") val equipment: String? = null
)
