package com.fendevex.live.data.model

import com.fendevex.live.ui.liveroom.LiveComment
import com.google.gson.annotations.SerializedName

/**
 * 直播评论分页响应；每页按时间从新到旧排列。
 */
data class CommentListResponse(
    @SerializedName("comments") val comments: List<LiveComment> = emptyList(),
    @SerializedName("page") val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
    @SerializedName("total") val total: Int = 0
)
