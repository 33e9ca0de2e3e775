/*
 * Keeps the ordered list of picked media for a new post and shows it as tiles, plus one trailing
 * add tile while fewer than nine are held. mediaList is the single source of truth: the item
 * count, the add tile's position and its count label all derive from its size. Callers add through
 * addMedia, check capacity with getRemainingSlots and receive remove clicks through onItemRemoved.
 * Drag reordering changes mediaList in place through the helper from getItemTouchHelper, which has
 * to be attached to the RecyclerView to take effect.
 */
package com.fendevex.live.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R

/**
 * 发布页媒体网格：最多 9 个图片/视频，末尾跟一个添加格（满 9 个时隐藏），长按拖动排序。
 */
class CreatePostMediaAdapter(
    private val onAddClick: () -> Unit,
    private val onItemRemoved: (Int) -> Unit
) : RecyclerView.Adapter<CreatePostMediaAdapter.ViewHolder>() {

    companion object {
        private const val MAX_ITEMS = 9
    }

    private val mediaList = mutableListOf<MediaItem>()

    /**
     * For example, 4 held leaves 5; the result never drops below zero, because addMedia stops at
     * nine.
     */
    fun getRemainingSlots(): Int = MAX_ITEMS - mediaList.size

    fun getMediaCount(): Int = mediaList.size

    /**
     * A copy, so a caller holding it does not change the adapter's order.
     */
    fun getMediaList(): List<MediaItem> = mediaList.toList()

    /**
     * Returns false, adding nothing, once 9 items are held.
     */
    fun addMedia(item: MediaItem): Boolean {
        if (mediaList.size >= MAX_ITEMS) return false
        mediaList.add(item)
        // Whole refresh: the add tile's count and presence change as well.
        notifyDataSetChanged()
        return true
    }

    fun removeMedia(position: Int) {
        // Any position outside the list, including RecyclerView.NO_POSITION, is ignored.
        if (position !in mediaList.indices) return
        mediaList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * The add tile neither moves nor takes a dragged item's place.
     */
    fun getItemTouchHelper(): ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    ) {
        // The add tile sits at index mediaList.size, so it gets no drag directions.
        override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            if (viewHolder.bindingAdapterPosition < mediaList.size) super.getDragDirs(recyclerView, viewHolder) else 0

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Rejects a target at the add tile's index, so that tile stays at the end.
            if (from !in mediaList.indices || to !in mediaList.indices) return false
            // For [A, B, C] moved from 0 to 2, removeAt returns A and leaves [B, C], and add puts
            // A last, giving [B, C, A].
            mediaList.add(to, mediaList.removeAt(from))
            // A move notification instead of a full refresh keeps the dragged holder in place
            // while the drag goes on.
            notifyItemMoved(from, to)
            return true
        }

        // Swipe directions are 0, so this is never called with a real swipe.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    /**
     * 4 items give 5 positions, the last being the add tile; 9 items give exactly 9 and no add
     * tile.
     */
    override fun getItemCount(): Int = if (mediaList.size < MAX_ITEMS) mediaList.size + 1 else MAX_ITEMS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_create_post_media, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardMedia: View = itemView.findViewById(R.id.cardMedia)
        private val ivMedia: ImageView = itemView.findViewById(R.id.ivMedia)
        private val ivVideoIcon: ImageView = itemView.findViewById(R.id.ivVideoIcon)
        private val btnRemove: ImageButton = itemView.findViewById(R.id.btnRemove)
        private val layoutAdd: View = itemView.findViewById(R.id.layoutAdd)
        private val tvCount: TextView = itemView.findViewById(R.id.tvCount)

        fun bind(position: Int) {
            val isAddTile = position == mediaList.size
            layoutAdd.visibility = if (isAddTile) View.VISIBLE else View.GONE
            cardMedia.visibility = if (isAddTile) View.GONE else View.VISIBLE
            // The remove button shows and hides together with the media card.
            btnRemove.visibility = cardMedia.visibility
            if (isAddTile) {
                // 例如 "4/9"
                tvCount.text = "${mediaList.size}/$MAX_ITEMS"
                itemView.setOnClickListener { onAddClick() }
                return
            }
            // Holders are reused, so a click listener left over from an add tile is cleared.
            itemView.setOnClickListener(null)
            val item = mediaList[position]
            ivVideoIcon.visibility = if (item.isVideo) View.VISIBLE else View.GONE
            // Glide decodes a video's first frame as its thumbnail.
            Glide.with(itemView.context).load(item.uri).centerCrop().into(ivMedia)
            // The holder's current position, which follows drags.
            btnRemove.setOnClickListener { onItemRemoved(bindingAdapterPosition) }
        }
    }
}
