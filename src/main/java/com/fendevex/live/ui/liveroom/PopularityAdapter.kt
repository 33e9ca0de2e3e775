/*
 * Shows a ranked list of live streams for a live room. Each row's number comes from its position,
 * not from the stream itself. The adapter hands every view holder the current stream id and the
 * click callback. Each bind styles the rank badge, loads the cover image, and flags the stream
 * being watched. DiffUtil matches list entries by stream id.
 */
package com.fendevex.live.ui.liveroom

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.databinding.ItemPopularityBinding
import com.fendevex.live.utils.formatViewerCount
import com.fendevex.live.utils.toStaticUrl

/**
 * 人气列表Adapter
 */
class PopularityAdapter(
    private val currentLiveStreamId: Int,
    private val onItemClick: (LiveStream) -> Unit
) : ListAdapter<LiveStream, PopularityAdapter.ViewHolder>(PopularityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPopularityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The current stream id and the click callback are fixed when the adapter is built and
        // shared by every holder, so marking a different stream as current needs a new adapter.
        return ViewHolder(binding, currentLiveStreamId, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Rank is derived from adapter position, not stored on the item: position 0 shows "1".
        holder.bind(item, position + 1) // 动态传排名
    }

    // DiffUtil compares only the stream data, so every row is rebound after a list change and a row
    // that moved or shifted shows its new rank.
    override fun onCurrentListChanged(previousList: MutableList<LiveStream>, currentList: MutableList<LiveStream>) {
        // On an empty list the range has size 0, so nothing is notified.
        notifyItemRangeChanged(0, currentList.size)
    }

    class ViewHolder(
        private val binding: ItemPopularityBinding,
        private val currentLiveStreamId: Int,
        private val onItemClick: (LiveStream) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every branch below sets the background, text color and shadow.
         * A holder that last showed rank 1 and is reused for rank 5 would otherwise keep the
         * first-place shadow. This is why the default branch clears the shadow with radius 0.
         */
        fun bind(stream: LiveStream, rank: Int) {
            // 点击事件
            binding.root.setOnClickListener {
                // The listener captures the stream from this bind, so a click reports whichever
                // stream the holder was last bound to.
                onItemClick(stream)
            }

            // 设置排名（动态每行编号）
            binding.tvRank.text = rank.toString()

            // 根据排名设置不同的样式
            when (rank) {
                // Only ranks 1 to 3 get distinct styles. Position 3 gives rank 4, which falls to
                // the grey default badge.
                1 -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_first)
                    binding.tvRank.setTextColor(0xFFFFFFFF.toInt())
                    binding.tvRank.setShadowLayer(2f, 0f, 1f, Color.parseColor("#33000000"))
                }
                2 -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_second)
                    binding.tvRank.setTextColor(0xFFFFFFFF.toInt())
                    binding.tvRank.setShadowLayer(2f, 0f, 1f, Color.parseColor("#19000000"))
                }
                3 -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_third)
                    binding.tvRank.setTextColor(0xFFFFFFFF.toInt())
                    binding.tvRank.setShadowLayer(2f, 0f, 1f, Color.parseColor("#19000000"))
                }
                else -> {
                    binding.tvRank.setBackgroundResource(R.drawable.bg_rank_badge)
                    binding.tvRank.setTextColor(Color.parseColor("#999999"))
                    binding.tvRank.setShadowLayer(0f, 0f, 0f, 0)
                }
            }

            // 封面图
            Glide.with(binding.root.context)
                .load(stream.coverImage?.toStaticUrl())
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .centerCrop()
                .into(binding.ivCover)

            // 标题
            binding.tvTitle.text = stream.title

            // 观看人数
            val count = stream.actualViewerCount
            // The label is the formatted actualViewerCount with a fixed suffix appended.
            binding.tvViewerCount.text = count.formatViewerCount() + "人看过"

            // 直播中状态
            binding.tvLiveStatus.isVisible = stream.actualLiveStatus == 1

            // 当前直播标签（与当前进入的直播流ID相同）
            binding.tvCurrent.isVisible = stream.id == currentLiveStreamId
        }
    }

    private class PopularityDiffCallback : DiffUtil.ItemCallback<LiveStream>() {
        /**
         * Entries with the same id are treated as one item, so DiffUtil reports it as moved or
         * changed rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: LiveStream, newItem: LiveStream): Boolean =
            oldItem.id == newItem.id

        /**
         * Contents are compared with LiveStream's own equals, so any field difference it detects
         * marks the item as changed.
         */
        override fun areContentsTheSame(oldItem: LiveStream, newItem: LiveStream): Boolean =
            oldItem == newItem
    }
}
