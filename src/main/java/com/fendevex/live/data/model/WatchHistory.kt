/*
 * Holds one watch-history entry decoded by Gson and derives display text from it; each derived
 * property is recomputed on every read, and relativeTime measures against the current device
 * clock.
 */
package com.fendevex.live.data.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 观看历史；type 为 "live"（live_stream_id）或 "post"（post_id）。watch_progress 与 duration 以秒计，
 * watch_time 形如 yyyy-MM-dd HH:mm:ss（或 ISO 的 yyyy-MM-ddTHH:mm:ss）。
 */
data class WatchHistory(
    @SerializedName("type") val type: String,
    @SerializedName("live_stream_id") val liveStreamId: Int? = null,
    @SerializedName("post_id") val postId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("watch_progress") val watchProgress: Int = 0,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("watch_time") val watchTime: String? = null
) {
    /** 是否已看完（时长未知时为 false） */
    val isCompleted: Boolean
        get() = duration > 0 && watchProgress >= duration

    /** 观看进度，如 "05:30"、"1:02:03" */
    val formattedProgress: String
        get() {
            // Example: 3723 seconds gives h=1, m=2, s=3 and so 1:02:03, while 330 seconds has no
            // hours and gives 05:30.
            val h = watchProgress / 3600
            val m = watchProgress % 3600 / 60
            val s = watchProgress % 60
            return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
        }

    /** 观看时间：一分钟内为"刚刚"，一小时内为"N分钟前"，一天内为"N小时前"，更早为日期 */
    val relativeTime: String
        get() {
            val time = watchTime ?: return ""
            val millis = runCatching {
                // Swapping T for a space and keeping 19 characters lets both timestamp forms match
                // one pattern, dropping any fraction or zone suffix; a parse failure falls back to
                // the raw string.
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.replace('T', ' ').take(19))?.time
            }.getOrNull() ?: return time
            // A time in the future gives negative minutes, which also lands in 刚刚.
            val minutes = (System.currentTimeMillis() - millis) / 60_000
            return when {
                minutes < 1 -> "刚刚"
                minutes < 60 -> "${minutes}分钟前"
                minutes < 24 * 60 -> "${minutes / 60}小时前"
                else -> time.take(10)
            }
        }
}
