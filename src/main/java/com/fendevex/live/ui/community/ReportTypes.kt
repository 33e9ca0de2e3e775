/*
 * Fixed list of the six reasons offered for reporting a post, each pairing a short English code
 * with a Chinese description.
 */
package com.fendevex.live.ui.community

object ReportTypes {
    val ALL: List<ReportType> = listOf(
        ReportType("porn", "色情或低俗内容"),
        ReportType("violence", "暴力或仇恨内容"),
        ReportType("harassment", "骚扰或人身攻击"),
        ReportType("fraud", "虚假信息或诈骗"),
        ReportType("spam", "垃圾广告或推销"),
        ReportType("other", "其他原因")
    )
}
