package com.fendevex.live.data.api

/**
 * 通用上传响应
 */
data class UploadResponse(
    val url: String,
    val filename: String? = null
)
