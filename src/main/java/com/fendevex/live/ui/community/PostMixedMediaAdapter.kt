/*
 * Shows up to nine media items of a post as a grid of rounded cards: images load by URL through
 * Glide, and videos show a first-frame thumbnail with a play icon. Each bind converts the item's
 * URL with toStaticUrl, rounds the card and cancels that holder's earlier thumbnail job. It then
 * either starts an image load or launches a coroutine that pulls a video frame off the main
 * thread. Clicks go back to the caller through onImageClick with the position and image view, or
 * through onVideoClick with the item. The ninth cell gets a "+N" badge when the list holds more
 * than nine items.
 */
package com.fendevex.live.ui.community

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fendevex.live.R
import com.fendevex.live.data.model.MediaItem
import com.fendevex.live.utils.toStaticUrl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * mediaList may hold more than nine items; only the first nine are bound, but its full size feeds
 * the badge count.
 */
class PostMixedMediaAdapter(
    private val mediaList: List<MediaItem>,
    private val cornerRadiusDp: Int = 8,
    private val onImageClick: (position: Int, imageView: ImageView) -> Unit,
    private val onVideoClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<PostMixedMediaAdapter.ViewHolder>() {

    /**
     * Every item, image or video, uses this one layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below nine here because getItemCount caps the count, so the index is
        // always in range.
        holder.bind(mediaList[position], position)
    }

    /**
     * Example: 12 items give 9 cells; 5 items give 5.
     */
    override fun getItemCount(): Int = minOf(mediaList.size, 9)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPostImage: ImageView = itemView.findViewById(R.id.ivPostImage)
        private val ivPlayIcon: ImageView? = itemView.findViewById(R.id.ivPlayIcon)
        private val tvExtraCount: TextView = itemView.findViewById(R.id.tvExtraCount)
        private val cardImage: CardView = itemView.findViewById(R.id.cardImage)

        // Kept per holder so a recycled holder can stop the previous item's thumbnail work before
        // it shows another item.
        private var thumbnailJob: Job? = null

        @SuppressLint("SetTextI18n")
        fun bind(media: MediaItem, position: Int) {
            val rawUrl = media.url
            val fullUrl = rawUrl.toStaticUrl()

            Log.d("PostMixedMedia", "=== bind ===")
            Log.d("PostMixedMedia", "  type    = ${media.type}")
            Log.d("PostMixedMedia", "  rawUrl  = $rawUrl")
            Log.d("PostMixedMedia", "  fullUrl = $fullUrl")

            val density = itemView.context.resources.displayMetrics.density
            // Converts dp to pixels; at density 2.75 the default 8 dp gives 22 px.
            cardImage.radius = cornerRadiusDp * density

            // Cancelling first keeps a late frame from an earlier video from landing in this
            // recycled view.
            thumbnailJob?.cancel()

            if (media.type == "video") {
                ivPlayIcon?.visibility = View.VISIBLE

                // The gray placeholder is set at once so a recycled view does not keep showing the
                // previous item's picture while the frame loads.
                ivPostImage.setImageResource(R.drawable.bg_gray)

                // The job runs in the hosting screen's scope, so it ends when the screen is destroyed
                // and never loads into a destroyed activity; the next bind's cancel also stops it.
                thumbnailJob = (itemView.context as LifecycleOwner).lifecycleScope.launch {
                    val bitmap = withContext(Dispatchers.IO) {
                        loadVideoThumbnail(fullUrl)
                    }
                    // A null bitmap means neither extraction path produced a frame.
                    if (bitmap != null) {
                        Glide.with(itemView.context)
                            .load(bitmap)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivPostImage)
                    } else {
                        Log.w("PostMixedMedia", "视频封面加载失败，使用灰色占位: $fullUrl")
                        ivPostImage.setImageResource(R.drawable.bg_gray)
                    }
                }

                itemView.setOnClickListener {
                    onVideoClick(media)
                }
            } else {
                // Hides a play icon that a recycled holder may still show from a video item.
                ivPlayIcon?.visibility = View.GONE

                Glide.with(itemView.context)
                    .load(fullUrl)
                    .centerCrop()
                    .placeholder(R.drawable.bg_gray)
                    .error(R.drawable.bg_gray)
                    .into(ivPostImage)

                // position is captured at bind time, so the callback gets the index this holder
                // was bound with.
                itemView.setOnClickListener {
                    onImageClick(position, ivPostImage)
                }
            }

            // The ninth cell shows how many items are hidden beyond it
            val extraCount = mediaList.size - 9
            // Example: with 12 items, extraCount is 3 and cell index 8 shows "+3". With nine or
            // fewer items, extraCount is not positive and the badge stays hidden. The else branch
            // also clears a badge a recycled holder may still carry.
            if (position == 8 && extraCount > 0) {
                tvExtraCount.visibility = View.VISIBLE
                tvExtraCount.text = "+$extraCount"
            } else {
                tvExtraCount.visibility = View.GONE
            }
        }

        // Non-HTTP URIs try Glide frame decoding first; all cases fall back to MediaMetadataRetriever
        private suspend fun loadVideoThumbnail(videoUrl: String): Bitmap? {
            Log.d("PostMixedMedia", "loadVideoThumbnail 开始, url=$videoUrl")

            // Anything starting with "http", including https, skips the Glide path and goes
            // straight to the retriever.
            if (!videoUrl.startsWith("http")) {
                Log.d("PostMixedMedia", "  → 方案A: Glide frameOf (非HTTP URI)")
                try {
                    // submit().get() blocks until the frame is ready, so it runs on the IO
                    // dispatcher; frame(0) asks for the frame at time zero.
                    val bitmap = withContext(Dispatchers.IO) {
                        Glide.with(itemView.context)
                            .asBitmap()
                            .load(Uri.parse(videoUrl))
                            .apply(RequestOptions().frame(0))
                            .submit()
                            .get()
                    }
                    if (bitmap != null) {
                        Log.d("PostMixedMedia", "  → 方案A 成功: ${bitmap.width}x${bitmap.height}")
                        return bitmap
                    }
                    Log.w("PostMixedMedia", "  → 方案A 返回 null bitmap")
                } catch (e: Exception) {
                    // Errors from the Glide path are only logged, and execution falls through to
                    // the retriever.
                    Log.w("PostMixedMedia", "  → 方案A 失败: ${e.javaClass.simpleName}: ${e.message}")
                }
            } else {
                Log.d("PostMixedMedia", "  → 跳过方案A（HTTP URL，直接用方案B）")
            }

            Log.d("PostMixedMedia", "  → 方案B: MediaMetadataRetriever, timeout=8s")
            // withTimeoutOrNull yields null once 8000 ms pass; a null from the retriever also ends
            // up as null here.
            val result = withTimeoutOrNull(8000) {
                extractFrameWithMMR(videoUrl)
            }

            if (result != null) {
                Log.d("PostMixedMedia", "  → 方案B 成功: ${result.width}x${result.height}")
            } else {
                Log.e("PostMixedMedia", "  → 方案B 超时或返回null，最终显示灰色占位")
            }

            return result
        }

        private fun extractFrameWithMMR(videoUrl: String): Bitmap? {
            val retriever = MediaMetadataRetriever()
            return try {
                Log.d("PostMixedMedia", "    MMR.setDataSource: $videoUrl")
                // This overload takes a URI string plus request headers; the map is empty, so no
                // extra headers are sent.
                retriever.setDataSource(videoUrl, HashMap())

                Log.d("PostMixedMedia", "    MMR 元数据: duration=${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)}, ${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)}x${retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)}")

                // OPTION_CLOSEST_SYNC picks the sync frame nearest time zero rather than an exact
                // frame.
                val bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                Log.d("PostMixedMedia", "    MMR.getFrameAtTime 结果: ${if (bitmap != null) "${bitmap.width}x${bitmap.height}" else "null"}")
                bitmap
            } catch (e: Exception) {
                Log.e("PostMixedMedia", "    MMR 异常: ${e.javaClass.simpleName}: ${e.message}")
                null
            } finally {
                // release runs on both success and failure; its own exceptions are swallowed so
                // they cannot replace the returned bitmap or null.
                try { retriever.release() } catch (_: Exception) {}
            }
        }
    }
}
