package com.fendevex.live.ui.community

/**
 * 举报类型：value 为发给服务器的键，label 为显示给用户的文字
 */
data class ReportType(
    val value: String,
    val label: String
)
