package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户主页资料（含关注、粉丝、获赞、作品统计）
 */
data class UserProfile(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("signature") val signature: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("equipment") val equipment: String? = null,
    @SerializedName("followers_count") val followersCount: Int = 0,
    @SerializedName("following_count") val followingCount: Int = 0,
    @SerializedName("total_likes") val totalLikes: Int = 0,
    @SerializedName("posts_count") val postsCount: Int = 0
)
