/*
 * Immutable row of ranked hot-search data, with an optional tag.
 */
package com.fendevex.live.ui.home

data class HotSearchItemUI(
    val rank: Int,
    val keyword: String,
    val tag: String? = null
)
