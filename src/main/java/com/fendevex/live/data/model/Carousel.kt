package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/**
 * 轮播图；图片地址可能在 "image_url" 或 "image"，链接可能在 "link_url" 或 "link"，请通过 actualX 读取。
 */
data class Carousel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("link_url") val linkUrl: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("status") val status: Int = 1            // 1=显示，其他=隐藏
) {
    /** 实际图片地址（优先 image_url） */
    val actualImageUrl: String?
        get() = imageUrl?.takeIf { it.isNotBlank() } ?: image

    /** 实际跳转链接（优先 link_url） */
    val actualLinkUrl: String?
        get() = linkUrl?.takeIf { it.isNotBlank() } ?: link
}
