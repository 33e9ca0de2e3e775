/*
 * Shows the picked post media as a grid of up to nine thumbnails, followed by an add tile while
 * there is still room. setMediaItems replaces the whole list with either one video or the given
 * images and redraws the grid. getImages and getVideo read the list back. The view type of each
 * position decides which holder it gets. The add tile shows the current count and calls
 * onAddClick. Media tiles draw an image through Glide or a video's first frame, and report their
 * position to onRemoveClick.
 */
package com.fendevex.live.ui.community

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R

class MediaGridAdapter(
    private val onAddClick: () -> Unit,
    private val onRemoveClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes, plus the item cap shared by getItemCount, getItemViewType and the count
     * label.
     */
    companion object {
        private const val TYPE_ADD = 0
        private const val TYPE_MEDIA = 1
        private const val MAX_ITEMS = 9
    }

    /**
     * Holds either images or a single video, never both, because setMediaItems adds one kind only.
     */
    private val mediaItems = mutableListOf<MediaItem>()

    /**
     * The add tile sits just past the last media item, and only while under the cap. For example,
     * with 3 items, positions 0 to 2 are media and 3 is add; with 9 items there is no add
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mediaItems.size && mediaItems.size < MAX_ITEMS) {
            TYPE_ADD
        } else {
            TYPE_MEDIA
        }
    }

    /**
     * Adds one slot for the add tile until the cap is reached. For example, 4 items give 5 slots
     * and 9 items give 9. If more than nine images are set, only the first nine positions are
     * shown.
     */
    override fun getItemCount(): Int {
        return if (mediaItems.size < MAX_ITEMS) mediaItems.size + 1 else MAX_ITEMS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ADD) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_add, parent, false)
            // 设置 ViewHolder 的布局参数，让它占满 RecyclerView 分配的空间
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            view.layoutParams = layoutParams
            AddViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_preview, parent, false)
            // 设置 ViewHolder 的布局参数，让它占满 RecyclerView 分配的空间
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            view.layoutParams = layoutParams
            MediaViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add holder is never used to index mediaItems, since its position equals the list
        // size.
        if (holder is AddViewHolder) {
            holder.bind(mediaItems.size)
            holder.itemView.setOnClickListener { onAddClick() }
        } else if (holder is MediaViewHolder) {
            val item = mediaItems[position]
            holder.bind(item, position)
        }
    }

    /**
     * A non-null video wins and the images are ignored. notifyDataSetChanged redraws everything
     * because the list is replaced as a whole.
     */
    fun setMediaItems(images: List<Uri>, video: Uri?) {
        mediaItems.clear()
        if (video != null) {
            mediaItems.add(MediaItem.Video(video))
        } else {
            mediaItems.addAll(images.map { MediaItem.Image(it) })
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the order in which the images were set; the list is empty when a video is held.
     */
    fun getImages(): List<Uri> {
        return mediaItems.filterIsInstance<MediaItem.Image>().map { it.uri }
    }

    /**
     * Returns null when the grid holds images or nothing.
     */
    fun getVideo(): Uri? {
        return mediaItems.filterIsInstance<MediaItem.Video>().firstOrNull()?.uri
    }

    /**
     * Inside this adapter, MediaItem resolves to this nested type, not to the top-level MediaItem
     * class in the same package.
     */
    sealed class MediaItem {
        data class Image(val uri: Uri) : MediaItem()
        data class Video(val uri: Uri) : MediaItem()
    }

    inner class AddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvCount: TextView = view.findViewById(R.id.tvCount)

        /**
         * For example, two picked items show "2/9".
         */
        fun bind(currentCount: Int) {
            tvCount.text = "$currentCount/$MAX_ITEMS"
        }
    }

    inner class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivThumb: ImageView = view.findViewById(R.id.ivThumb)
        private val ivPlayIcon: ImageView = view.findViewById(R.id.ivPlayIcon)
        private val btnRemove: ImageButton = view.findViewById(R.id.btnRemove)

        fun bind(item: MediaItem, position: Int) {
            when (item) {
                is MediaItem.Image -> {
                    ivPlayIcon.visibility = View.GONE
                    Glide.with(itemView.context)
                        .load(item.uri)
                        .centerCrop()
                        .into(ivThumb)
                }
                is MediaItem.Video -> {
                    // The play icon marks video tiles, and image tiles hide it again, so reused
                    // views don't keep a stale icon.
                    ivPlayIcon.visibility = View.VISIBLE
                    // 生成视频缩略图
                    val thumbnail = generateVideoThumbnail(item.uri)
                    if (thumbnail != null) {
                        ivThumb.setImageBitmap(thumbnail)
                    } else {
                        // 如果生成失败，使用灰色背景
                        ivThumb.setImageResource(android.R.color.darker_gray)
                    }
                }
            }

            // Passes back the position this holder was bound at.
            btnRemove.setOnClickListener {
                onRemoveClick(position)
            }
        }

        /**
         * Decodes the frame nearest to time zero synchronously during bind. Any exception is
         * logged and returns null, which bind turns into the gray placeholder; a null frame from
         * the retriever gives the same result.
         */
        private fun generateVideoThumbnail(uri: Uri): Bitmap? {
            return try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(itemView.context, uri)
                // 获取视频第一帧作为缩略图
                val bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
                retriever.release()
                bitmap
            } catch (e: Exception) {
                Log.e("MediaGridAdapter", "生成视频缩略图失败: ${e.message}", e)
                null
            }
        }
    }
}
