/*
 * Holds the three values read from the payV2 result map.
 */
package com.fendevex.live.ui.mall

data class AlipayResult(
    val resultStatus: String,
    val result: String?,
    val memo: String?
)
