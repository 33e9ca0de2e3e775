/*
 * Card list of live streams, diffed by id and shared by several screens through optional
 * callbacks. Each holder remembers the stream it last showed, so LivePreviewManager can match it.
 * When a holder is recycled, the adapter gives the manager that stream's id and the card's
 * TextureView. The reminder bell appears only if onReminderClick is given, isReserved decides how
 * the bell looks, and onRequestMore is called on every bind so the caller can decide on paging.
 */
package com.fendevex.live.ui.home.adapter

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.databinding.ItemLiveStreamBinding
import com.fendevex.live.ui.home.LivePreviewManager
import com.fendevex.live.utils.formatViewerCount
import com.fendevex.live.utils.toStaticUrl

/**
 * 直播间卡片适配器（首页推荐、搜索结果共用）
 * 只有传入 onReminderClick 时，未开播的卡片才显示预约铃铛。
 */
class LiveStreamAdapter(
    private val onStreamClick: (LiveStream) -> Unit,
    private val onReminderClick: ((LiveStream) -> Unit)? = null,
    private val isReserved: (LiveStream) -> Boolean = { false },
    private val onRequestMore: ((LiveStream) -> Unit)? = null,
    private val previewManager: LivePreviewManager? = null
) : ListAdapter<LiveStream, LiveStreamAdapter.ViewHolder>(Diff) {

    inner class ViewHolder(private val binding: ItemLiveStreamBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /** 当前绑定的直播间（预览管理器据此挑选播放项） */
        var currentStream: LiveStream? = null
            /**
             * Only bind sets this, so it always matches the card's current content.
             */
            private set

        /**
         * Gives the preview manager the surface to render into for this card.
         */
        fun getPreviewTextureView(): TextureView = binding.tvPreview

        fun bind(stream: LiveStream) {
            // Set first, so the recycle step reports the stream this card last showed.
            currentStream = stream
            binding.tvTitle.text = stream.title
            binding.tvStreamer.text = stream.description.orEmpty()
            Glide.with(binding.root.context)
                .load(stream.coverImage.toStaticUrl())
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .centerCrop()
                .into(binding.ivCover)

            // 状态：0 即将开始 / 1 直播中 / 2 已结束
            val status = stream.actualLiveStatus
            // Any value other than 1 or 2 shows the upcoming text. The overlay, however, checks
            // for exactly 0, so an unknown value shows that text without the overlay.
            binding.tvStatus.text = when (status) {
                1 -> "直播中"
                2 -> "已结束"
                else -> "即将开始"
            }
            binding.flUpcomingOverlay.visibility = if (status == 0) View.VISIBLE else View.GONE
            // A null reservation count shows as 0.
            binding.tvUpcomingTime.text = "${stream.reservationCount ?: 0}人已预约"
            binding.tvReplay.visibility = if (status == 2) View.VISIBLE else View.GONE
            // The viewer count is hidden only for upcoming streams; live and ended cards both show
            // it.
            binding.llViewers.visibility = if (status == 0) View.GONE else View.VISIBLE
            binding.tvViewers.text = stream.actualViewerCount.formatViewerCount()

            // 预约铃铛
            val reserved = isReserved(stream)
            // For live or ended streams the bell is hidden even when reserved.
            binding.btnReminder.visibility =
                if (status == 0 && onReminderClick != null) View.VISIBLE else View.GONE
            binding.btnReminder.setImageResource(if (reserved) R.drawable.ic_bell_fill else R.drawable.ic_bell)
            binding.btnReminder.setBackgroundResource(
                if (reserved) R.drawable.bg_btn_live_reminder_reserved else R.drawable.bg_btn_live_reminder
            )
            // Set on every bind and captures this stream; when onReminderClick is null the tap
            // does nothing.
            binding.btnReminder.setOnClickListener { onReminderClick?.invoke(stream) }
            binding.root.setOnClickListener { onStreamClick(stream) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemLiveStreamBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stream = getItem(position)
        holder.bind(stream)
        // 绑定到接近末尾的卡片时由 ViewModel 决定是否加载下一页
        onRequestMore?.invoke(stream)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Only holders that were bound report to the manager. It gets the stream id and surface so
        // it can let go of a preview that used them.
        holder.currentStream?.let { previewManager?.onViewHolderRecycled(it.id, holder.getPreviewTextureView()) }
    }

    object Diff : DiffUtil.ItemCallback<LiveStream>() {
        /**
         * Identity is the stream id; content changes are found through LiveStream's equals.
         */
        override fun areItemsTheSame(oldItem: LiveStream, newItem: LiveStream) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LiveStream, newItem: LiveStream) = oldItem == newItem
    }
}
