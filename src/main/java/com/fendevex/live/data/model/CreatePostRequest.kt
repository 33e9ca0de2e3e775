package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 发帖请求；媒体按顺序放在 media 中（旧字段 images 仍可单独给出），为 null 的字段不发送。
 */
data class CreatePostRequest(
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("content") val content: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("media") val mediaList: List<MediaItem>? = null,
    @SerializedName("location") val location: String? = null
)
