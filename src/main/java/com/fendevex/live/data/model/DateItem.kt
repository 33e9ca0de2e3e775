package com.fendevex.live.data.model

/** 赛程日期条中的一天（仅用于界面，不来自接口） */
data class DateItem(
    val day: String,        // MM-dd
    val weekName: String,   // 周几 / 昨天 / 今天 / 明天
    val fullDate: String,   // yyyy-MM-dd
    val isToday: Boolean
)
