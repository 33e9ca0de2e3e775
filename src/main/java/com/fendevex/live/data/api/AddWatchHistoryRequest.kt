/*
 * Gson request body for watch history; both ids default to null, progress to 0 and type to "live".
 */
package com.fendevex.live.data.api

import com.google.gson.annotations.SerializedName

data class AddWatchHistoryRequest(
    @SerializedName("live_stream_id")
    val liveStreamId: Int? = null,
    @SerializedName("post_id")
    val postId: Int? = null,
    @SerializedName("watch_progress")
    val watchProgress: Int = 0,
    @SerializedName("type")
    val type: String = "live"
)
