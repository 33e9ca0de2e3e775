package com.fendevex.live.utils

/**
 * 省市区数据项
 */
data class RegionItem(
    val code: String,
    val name: String
)
