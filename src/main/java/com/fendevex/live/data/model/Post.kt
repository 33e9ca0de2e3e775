package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 社区帖子；media 不为空时优先于旧的 images + video 字段。可序列化，以便通过 Intent 传递。
 * 分类 category_id：0 综合，1 篮球，2 足球，3 九球，4 斯诺克，5 中式台球。
 */
data class Post(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("username") val username: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("video") val video: String? = null,
    @SerializedName("media") val media: List<MediaItem>? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("ip_location") val ipLocation: String? = null,
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("comment_count") var commentCount: Int = 0,
    @SerializedName("is_liked") var isLiked: Boolean = false,
    @SerializedName("is_following") val isFollowing: Boolean = false   // 当前用户是否已关注作者
) : Serializable {
    /** 显示名称：昵称，其次用户名，都没有时为"匿名" */
    val displayName: String
        get() = nickname?.takeIf { it.isNotEmpty() } ?: username ?: "匿名"
}
