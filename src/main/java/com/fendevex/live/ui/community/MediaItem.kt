/*
 * Pairs a media Uri with a flag saying whether it is a video.
 */
package com.fendevex.live.ui.community

import android.net.Uri

data class MediaItem(
    val uri: Uri,
    val isVideo: Boolean = false // 是否是视频
)
