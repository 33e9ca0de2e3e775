package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName

/** 观看历史列表（ApiResponse 的 data） */
data class WatchHistoryListResponse(
    @SerializedName("items") val items: List<WatchHistory> = emptyList()
)
