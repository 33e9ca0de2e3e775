package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 帖子分页列表响应 */
data class PostListResponse(
    @SerializedName("posts") val posts: List<Post> = emptyList(),
    @SerializedName("total") val total: Int = 0
)
