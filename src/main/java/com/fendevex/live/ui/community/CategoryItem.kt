package com.fendevex.live.ui.community

/**
 * 分类数据模型
 */
data class CategoryItem(
    val id: Int,
    val name: String
)
