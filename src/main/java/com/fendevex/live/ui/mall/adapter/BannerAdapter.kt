/*
 * Shows a list of carousel banners, each with an image, a title and an action button that appears
 * only when the banner has a link. submitList replaces the whole backing list and refreshes every
 * row. The click listener is set once per holder and looks up the banner at the holder's current
 * position when tapped, then passes it to onBannerClick.
 */
package com.fendevex.live.ui.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.databinding.ItemBannerBinding
import com.fendevex.live.utils.toStaticUrl

/**
 * 轮播图 RecyclerView 适配器
 * 展示轮播图列表，点击时回调传递对应的 Carousel 对象
 */
class BannerAdapter(
    private val onBannerClick: (Carousel) -> Unit
) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {

    /**
     * Owned by the adapter. submitList is its only writer, and click handling reads it at tap
     * time.
     */
    private val banners = mutableListOf<Carousel>()

    fun submitList(list: List<Carousel>) {
        banners.clear()
        banners.addAll(list)
        // Every row is redrawn, because no difference is computed between the old and new lists.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bind(banners[position])
    }

    override fun getItemCount(): Int = banners.size

    inner class BannerViewHolder(
        private val binding: ItemBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // 点击回调
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, so a recycled
                // holder reports the banner it shows now. NO_POSITION means the holder no longer
                // maps to an item, and in that case the tap is dropped.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onBannerClick(banners[position])
                }
            }
        }

        fun bind(banner: Carousel) {
            // 加载轮播图图片
            Glide.with(binding.root.context)
                .load(banner.actualImageUrl.toStaticUrl())
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .centerCrop()
                .into(binding.ivBanner)

            // 设置标题
            binding.tvBannerTitle.text = banner.title

            // 有链接地址时显示操作按钮，否则隐藏
            binding.btnBannerAction.visibility =
                if (!banner.actualLinkUrl.isNullOrBlank()) View.VISIBLE else View.GONE
        }
    }
}
