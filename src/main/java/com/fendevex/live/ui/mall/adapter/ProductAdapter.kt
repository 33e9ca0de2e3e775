/*
 * Renders the product list through ListAdapter: callers submit new lists, and DiffUtil, driven by
 * ProductDiffCallback, works out which rows changed. Each bind squares the image container after
 * layout, fills in name, price and a stock label, and loads the image or clears it when the
 * product has none. The holder is a nested class and gets the click callback through its
 * constructor rather than from the adapter.
 */
package com.fendevex.live.ui.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.fendevex.live.R
import com.fendevex.live.data.model.Product
import com.fendevex.live.databinding.ItemProductBinding

/**
 * 商品列表适配器
 */
class ProductAdapter(
    private val onProductClick: (Product) -> Unit
) : ListAdapter<Product, ProductAdapter.ProductViewHolder>(ProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProductViewHolder(binding, onProductClick)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ProductViewHolder(
        private val binding: ItemProductBinding,
        private val onProductClick: (Product) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product) {
            // 设置图片容器为正方形
            binding.imageContainer.post {
                val width = binding.imageContainer.width
                if (width > 0 && binding.imageContainer.layoutParams.height != width) {
                    binding.imageContainer.layoutParams = binding.imageContainer.layoutParams.apply {
                        height = width
                    }
                }
            }

            // 商品名称
            binding.tvProductName.text = product.name

            // 商品现价
            binding.tvCurrentPrice.text = "${product.price}"

            // 库存标签
            when {
                // Stock tiers: 0; below 10, shown in the error color with the exact count (7 shows
                // "7"); below 50, shown in the tertiary color (25 shows "25+"); and 50 or more. A
                // negative stock falls into the below-10 tier.
                product.stock == 0 -> {
                    binding.tvStock.text = ""
                    binding.tvStock.setTextColor(binding.tvStock.context.getColor(R.color.error))
                }
                product.stock < 10 -> {
                    binding.tvStock.text = "${product.stock}"
                    binding.tvStock.setTextColor(binding.tvStock.context.getColor(R.color.error))
                }
                product.stock < 50 -> {
                    binding.tvStock.text = "${product.stock}+"
                    binding.tvStock.setTextColor(binding.tvStock.context.getColor(R.color.text_tertiary))
                }
                else -> {
                    binding.tvStock.text = ""
                    binding.tvStock.setTextColor(binding.tvStock.context.getColor(R.color.text_tertiary))
                }
            }

            // 加载商品图片
            product.image?.takeIf { it.isNotEmpty() }?.let { imagePath ->
                // 处理 URL
                val imageUrl = when {
                    // Three URL shapes are handled. An absolute http(s) URL is used as it is, a
                    // path with a leading slash is appended to the base directly, and any other
                    // path gets a slash inserted before it.
                    imagePath.startsWith("http://") || imagePath.startsWith("https://") ->
                        imagePath
                    imagePath.startsWith("/") -> {
                        val baseUrl = "https://api.mall.example/".trimEnd(*charArrayOf())
                        "$baseUrl$imagePath"
                    }
                    else -> {
                        val baseUrl = "https://api.mall.example/".trimEnd(*charArrayOf())
                        "$baseUrl/$imagePath"
                    }
                }

                // The cross-fade softens the swap from the placeholder to the loaded image.
                Glide.with(binding.ivProductImage.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.bg_product_image)
                    .error(R.drawable.bg_product_image)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivProductImage)
            } ?: run {
                // 无图片，取消复用行上未完成的加载并清掉旧图，显示背景
                Glide.with(binding.ivProductImage.context).clear(binding.ivProductImage)
                // The background resource stands in when the product has no image path.
                binding.ivProductImage.setBackgroundResource(R.drawable.bg_product_image)
            }

            // 点击事件
            binding.root.setOnClickListener {
                // A new listener that captures this product is set on each bind, so a recycled row
                // reports the product it currently shows.
                onProductClick(product)
            }
        }
    }

    class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        /**
         * Rows are matched by id, so an edited product keeps its row and is rebound rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            // Content comparison uses Product's equals, so any difference it detects rebinds the
            // row.
            return oldItem == newItem
        }
    }
}
