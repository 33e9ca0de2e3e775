package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** 帖子媒体项：type 为 "image" 或 "video" */
data class MediaItem(
    @SerializedName("type") val type: String,
    @SerializedName("url") val url: String
) : Serializable {
    /** 是否为图片 */
    val isImage: Boolean
        get() = type == "image"
}
