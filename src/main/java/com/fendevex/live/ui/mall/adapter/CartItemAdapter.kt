/*
 * Drives the cart list: one row per CartItem in the ListAdapter's current list, plus one extra
 * footer row listing recommended products when edit mode is off and the cart has items. Selection,
 * quantity and edit mode are not taken from CartItem. They are read through the getQuantity,
 * isSelected and isEditMode callbacks on every bind and count, so the owner keeps that state and
 * must notify the adapter when it changes. Buttons only report ids and deltas through the on*
 * callbacks. Recommended products are held separately and drawn into the footer.
 */
package com.fendevex.live.ui.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.CartItem
import com.fendevex.live.data.model.Product
import com.fendevex.live.databinding.ItemCartBinding
import com.fendevex.live.databinding.ItemCartRecommendSectionBinding

/**
 * 购物车列表 RecyclerView 适配器（ListAdapter 版本）
 *
 * 功能：
 * 1. 展示购物车商品项（图片、名称、价格、数量）
 * 2. 每项左侧 Checkbox 选择功能
 * 3. 非编辑模式：显示 [−] qty [+] 数量调节按钮
 *    编辑模式：隐藏数量按钮，显示删除按钮
 * 4. 数量调节回调 onQuantityChange(cartItemId, delta)
 * 5. 删除回调 onDeleteClick(cartItemId)
 * 6. 低库存提示文字（stock < 10 且 > 0）
 * 7. 继承 ListAdapter + DiffUtil，数据变化时差异化刷新
 * 8. 非编辑模式下，列表最后一项为推荐商品区（item_cart_recommend_section）
 *
 * 回调：
 * - onCheckedChange(cartItemId)  选中/取消选中
 * - onQuantityChange(cartItemId, delta)  数量增减（delta = +1 或 -1）
 * - onDeleteClick(cartItemId)  删除商品
 * - onRecommendClick(productId)  推荐商品被点击
 */
class CartItemAdapter(
    private val onCheckedChange: (Int) -> Unit,
    private val onQuantityChange: (Int, Int) -> Unit,
    private val onDeleteClick: (Int) -> Unit,
    private val onRecommendClick: (Int) -> Unit,
    private val getQuantity: (Int) -> Int,
    private val isSelected: (Int) -> Boolean,
    private val isEditMode: () -> Boolean
) : ListAdapter<CartItem, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_FOOTER = 1
    }

    /**
     * Kept outside currentList so the footer never takes part in the DiffUtil comparison. Only
     * FooterViewHolder.bind reads it.
     */
    private var recommendProducts: List<Product> = emptyList()

    /**
     * 提交推荐商品列表
     */
    fun submitRecommendProducts(products: List<Product>) {
        recommendProducts = products
        // 在非编辑模式下才更新
        if (!isEditMode() && currentList.isNotEmpty()) {
            // The footer sits right after the last cart row, so its position equals
            // currentList.size; with 3 items it is position 3. When no footer exists, nothing is
            // notified, and the new products appear on the footer's next bind.
            notifyItemChanged(currentList.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any position past the cart rows is the footer. Such positions exist only in non-edit
        // mode, because only then does getItemCount add the extra slot.
        return if (position < currentList.size) VIEW_TYPE_ITEM else VIEW_TYPE_FOOTER
    }

    override fun getItemCount(): Int {
        // Example: 3 items give 4 rows outside edit mode and 3 rows in edit mode, and an empty
        // cart gives 0, so the footer never shows alone. isEditMode() is called on every count, so
        // switching modes changes the count without any diff.
        val size = currentList.size
        // 非编辑模式且列表非空时，额外多一个 Footer（推荐商品区）
        return if (!isEditMode() && size > 0) size + 1 else size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = ItemCartBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ItemViewHolder(binding)
        } else {
            val binding = ItemCartRecommendSectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            FooterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem is called only for item holders, whose positions are always below
        // currentList.size.
        when (holder) {
            is ItemViewHolder -> holder.bind(getItem(position))
            is FooterViewHolder -> holder.bind()
        }
    }

    /**
     * 购物车项 ViewHolder
     */
    inner class ItemViewHolder(
        private val binding: ItemCartBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CartItem) {
            val context = binding.root.context

            // 通过回调获取当前状态
            val id = item.id
            // Because these values do not come from CartItem, changing them does not make DiffUtil
            // rebind the row.
            val selected = isSelected(id)
            val editMode = isEditMode()
            val quantity = getQuantity(id)

            // 商品名称
            binding.tvProductName.text = item.product.name

            // 单价格式化（整数时显示整数）
            val price = item.product.price
            binding.tvPrice.text = if (price % 1.0 == 0.0) "${price.toInt()}" else "".format(price)

            // 库存不足提示（库存充足时隐藏）
            if (item.product.stock in 1..9) {
                // Shown only for stock 1 to 9. A stock of 0, or of 10 and above, hides the hint.
                binding.tvLowStock.visibility = View.VISIBLE
                binding.tvLowStock.text = "${item.product.stock}"
            } else {
                binding.tvLowStock.visibility = View.GONE
            }

            // 商品图片（使用 buildImageUrl 处理相对路径）
            val imageUrl = buildImageUrl(item.product.image)
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.bg_rounded_12)
                .error(R.drawable.bg_rounded_12)
                .centerCrop()
                .into(binding.ivProductImage)

            // ==================== Checkbox ====================
            if (selected) {
                binding.ivCheckbox.setImageResource(R.drawable.ic_checkbox_selected)
            } else {
                binding.ivCheckbox.setImageResource(R.drawable.ic_checkbox_unselected)
            }
            // Listeners are reassigned on every bind so that they capture this row's id after
            // recycling.
            binding.ivCheckbox.setOnClickListener {
                onCheckedChange(id)
            }

            // ==================== 数量/删除模式切换 ====================
            if (editMode) {
                // 编辑模式：隐藏数量按钮，显示删除按钮
                binding.layoutQuantity.visibility = View.GONE
                binding.btnDelete.visibility = View.VISIBLE

                // Set only in edit mode. Outside edit mode the button is hidden, so a listener
                // left over from an earlier bind cannot be tapped.
                binding.btnDelete.setOnClickListener {
                    onDeleteClick(id)
                }
            } else {
                // 非编辑模式：显示数量按钮，隐藏删除按钮
                binding.layoutQuantity.visibility = View.VISIBLE
                binding.btnDelete.visibility = View.GONE
            }

            // ==================== 数量调节 ====================
            binding.tvQuantity.text = "$quantity"

            // 数量减按钮
            binding.btnMinus.alpha = if (quantity <= 1) 0.3f else 1f
            // quantity is the value captured at bind time. At 1 the button is dimmed and taps are
            // ignored, so the owner is never asked to go below 1. Until the row is rebound, every
            // tap checks the same captured value.
            binding.btnMinus.setOnClickListener {
                if (quantity > 1) {
                    onQuantityChange(id, -1)
                }
            }

            // 数量加按钮
            binding.btnPlus.alpha = if (quantity >= item.product.stock) 0.3f else 1f
            // Stops at the product's stock. With stock 5 and quantity 5, the button is dimmed and
            // taps are ignored; a stock of 0 dims it for any quantity.
            binding.btnPlus.setOnClickListener {
                if (quantity < item.product.stock) {
                    onQuantityChange(id, 1)
                }
            }
        }

        /**
         * 将相对路径的图片 URL 拼接为完整地址
         */
        private fun buildImageUrl(image: String?): String? {
            // Null or blank images give null, so no URL is requested.
            if (image.isNullOrBlank()) return null
            // Absolute http or https URLs pass through unchanged.
            if (image.startsWith("http://") || image.startsWith("https://")) return image
            val baseUrl = "https://api.shop.example/".trimEnd('/')
            // The base loses its trailing slash and the path loses its leading slashes, so exactly
            // one slash joins them. For example, "/img/a.jpg" and "img/a.jpg" both end up as the
            // base followed by /img/a.jpg.
            val imagePath = image.trimStart('/')
            return "$baseUrl/$imagePath"
        }
    }

    /**
     * 推荐商品区 ViewHolder
     * 渲染 item_cart_recommend_section 布局，动态添加商品卡片
     */
    inner class FooterViewHolder(
        private val binding: ItemCartRecommendSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val context = binding.root.context
            val container = binding.llRecommendCards
            // Cleared first, because rebinding a recycled footer would otherwise stack a second
            // set of cards.
            container.removeAllViews()

            // An empty recommendProducts leaves the section with no cards.
            for (product in recommendProducts) {
                val card = LayoutInflater.from(context).inflate(
                    R.layout.item_recommend_card, container, false
                )
                val ivImage = card.findViewById<ImageView>(R.id.ivRecommendImage)
                val tvName = card.findViewById<TextView>(R.id.tvRecommendName)
                val tvPrice = card.findViewById<TextView>(R.id.tvRecommendPrice)

                // 商品名称
                tvName.text = product.name

                // 价格
                val price = product.price
                tvPrice.text = if (price % 1.0 == 0.0) "${price.toInt()}" else "".format(price)

                // 图片
                val imageUrl = buildImageUrl(product.image)
                Glide.with(context)
                    .load(imageUrl)
                    .placeholder(android.R.color.darker_gray)
                    .centerCrop()
                    .into(ivImage)

                // 点击事件
                card.setOnClickListener {
                    onRecommendClick(product.id)
                }

                container.addView(card)
            }
        }

        /**
         * 将相对路径的图片 URL 拼接为完整地址
         */
        private fun buildImageUrl(image: String?): String? {
            // Same URL rules as ItemViewHolder.buildImageUrl.
            if (image.isNullOrBlank()) return null
            if (image.startsWith("http://") || image.startsWith("https://")) return image
            val baseUrl = "https://api.shop.example/".trimEnd('/')
            val imagePath = image.trimStart('/')
            return "$baseUrl/$imagePath"
        }
    }

    /**
     * DiffUtil 回调，用于 ListAdapter 的差异化更新
     */
    class DiffCallback : DiffUtil.ItemCallback<CartItem>() {
        override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
            // Rows are matched by cart item id. Content equality uses CartItem's equals, so only
            // changes inside CartItem trigger a rebind through the diff.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem): Boolean {
            return oldItem == newItem
        }
    }
}
