/*
 * Opens ImageViewerActivity with the image URLs from a media list, starting at the image that
 * matches the tapped position.
 */
package com.fendevex.live.ui.community

import android.content.Intent
import android.widget.ImageView
import com.fendevex.live.data.model.MediaItem

private fun PostDetailActivity.openImageViewer(effectiveMedia: List<MediaItem>, position: Int, imageView: ImageView) {
    val images = effectiveMedia.filter { it.type == "image" }.map { it.url }
    // A list with no image items opens nothing.
    if (images.isNotEmpty()) {
        // Translate the media position into a position within the image-only list
        val imageIndex = effectiveMedia.take(position).count { it.type == "image" }
        // For example, types [video, image, image] with position 2 give imageIndex 1, and coerceIn
        // keeps any out-of-range position inside the list.
        val safePosition = imageIndex.coerceIn(0, images.lastIndex)
        val intent = Intent(this, ImageViewerActivity::class.java).apply {
            putStringArrayListExtra("images", ArrayList(images))
            putExtra("index", safePosition)
        }
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
