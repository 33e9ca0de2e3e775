package com.fendevex.live.data.model

/** 按日期分组的历史列表 */
data class HistoryGroup(
    val dateLabel: String,
    val items: List<WatchHistory>
)
