package com.fendevex.live.ui.profile

/** 帮助中心的问题分类 */
data class FAQCategory(
    val iconRes: Int,
    val title: String,
    val items: List<FAQItem>
)

/** 常见问题条目 */
data class FAQItem(
    val question: String,
    val answer: String
)
