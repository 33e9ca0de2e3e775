/*
 * Shows product categories as a row of selectable circles, each with an icon loaded through Glide
 * and a first-character fallback. The owner pushes data with submitList, sets a per-item width
 * with setItemWidth and marks the highlighted category with setSelectedId. onBindViewHolder
 * applies the width and passes each category to ViewHolder.bind with a selected flag, found by
 * comparing ids. Selection lives only in the adapter: a tap just reports the category and position
 * to onCategoryClick, so the caller must call setSelectedId itself for the highlight to move.
 */
package com.fendevex.live.ui.mall.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fendevex.live.R
import com.fendevex.live.data.model.ProductCategory
import com.fendevex.live.databinding.ItemCategoryCircleBinding

/**
 * onCategoryClick receives the tapped category and its adapter position, read at tap time.
 */
class CategoryCircleAdapter(
    private val onCategoryClick: (ProductCategory, Int) -> Unit
) : RecyclerView.Adapter<CategoryCircleAdapter.ViewHolder>() {

    private val items = mutableListOf<ProductCategory>()
    /**
     * Id of the highlighted category; null, or an id that matches no item, highlights nothing.
     */
    private var selectedId: Int? = null
    /**
     * Width applied to every item view. The initial -1 equals ViewGroup.LayoutParams.MATCH_PARENT,
     * so items fill the parent until setItemWidth is called.
     */
    private var itemWidthPx: Int = -1

    fun submitList(list: List<ProductCategory>) {
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so every visible row rebinds.
        notifyDataSetChanged()
    }

    fun setItemWidth(widthPx: Int) {
        itemWidthPx = widthPx
        // A full refresh is needed because the width is applied in onBindViewHolder; rows that are
        // already bound would otherwise keep the old width.
        notifyDataSetChanged()
    }

    fun setSelectedId(id: Int?) {
        val previous = selectedId
        selectedId = id
        // 只刷新受影响的两个 item
        val prevIndex = items.indexOfFirst { it.id == previous }
        val newIndex = items.indexOfFirst { it.id == id }
        if (prevIndex >= 0) notifyItemChanged(prevIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCategoryCircleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 设置 item 宽度
        holder.itemView.layoutParams = (holder.itemView.layoutParams ?: ViewGroup.LayoutParams(itemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            width = itemWidthPx
        }
        // Selection is re-evaluated on each bind, so rows refreshed by setSelectedId pick up the
        // new state.
        holder.bind(items[position], items[position].id == selectedId)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemCategoryCircleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // 当前图标请求；复用时先取消，旧请求不会落到新分类上
        private var iconTarget: CustomTarget<Drawable>? = null

        fun bind(category: ProductCategory, isSelected: Boolean) {
            val ctx = binding.root.context

            // 选中/未选中背景
            binding.flCircle.setBackgroundResource(
                if (isSelected) R.drawable.bg_category_circle_selected
                else R.drawable.bg_category_circle_unselected
            )

            // 分类名称
            binding.tvCategoryName.text = category.name
            binding.tvCategoryName.setTextColor(
                if (isSelected) ctx.getColor(R.color.primary_yellow)
                else ctx.getColor(R.color.text_secondary)
            )
            // Fake bold is set or cleared on every bind, so a recycled row that was selected does
            // not stay bold.
            binding.tvCategoryName.paint.isFakeBoldText = isSelected

            // 图标：Glide 加载 icon URL，未加载完成或失败时显示首字
            binding.tvCategoryFirstChar.text = category.name.take(1)
            val iconUrl = buildIconUrl(category.icon)
            // Cancels the request from this holder's previous bind so its result cannot land on
            // the current category.
            Glide.with(ctx).clear(iconTarget)

            if (iconUrl != null) {
                // 图标加载中：显示 invisible，不让图标消失导致布局跳动
                binding.ivCategoryIcon.visibility = View.INVISIBLE
                binding.tvCategoryFirstChar.visibility = View.VISIBLE
                iconTarget = Glide.with(ctx)
                    .load(iconUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.ivCategoryIcon.setImageDrawable(resource)
                            binding.ivCategoryIcon.visibility = View.VISIBLE
                            // The first character is hidden only once the icon has actually
                            // arrived.
                            binding.tvCategoryFirstChar.visibility = View.GONE
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            binding.ivCategoryIcon.visibility = View.GONE
                            binding.tvCategoryFirstChar.visibility = View.VISIBLE
                        }
                        // Runs when the request is cleared, for example by the clear call on the
                        // next bind. Only the icon is hidden here, because the next bind sets the
                        // first-character visibility itself.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.ivCategoryIcon.visibility = View.GONE
                        }
                    })
            } else {
                binding.ivCategoryIcon.visibility = View.GONE
                binding.tvCategoryFirstChar.visibility = View.VISIBLE
            }

            // 点击事件
            binding.llCategoryCircle.setOnClickListener {
                // The position is read when the row is tapped, not captured at bind time, so it
                // reflects moves made since binding.
                onCategoryClick(category, bindingAdapterPosition)
            }
        }

        private fun buildIconUrl(icon: String?): String? {
            // A null or blank icon returns null, which makes bind show only the first character.
            if (icon.isNullOrBlank()) return null
            // 绝对 URL，直接用
            if (icon.startsWith("http://") || icon.startsWith("https://")) return icon
            // 相对路径，拼接服务器地址
            val baseUrl = "https://api.mall.example/".trimEnd(*charArrayOf())
            return "$baseUrl/${icon.trimStart(*charArrayOf())}"
        }
    }
}
