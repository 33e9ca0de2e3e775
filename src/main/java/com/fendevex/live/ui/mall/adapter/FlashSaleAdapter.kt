/*
 * Binds flash-sale products into cards with an image, the current price, an optional
 * struck-through reference price and an optional discount label. submitList replaces the whole
 * backing list. Each holder registers one click listener in init, which looks the product up by
 * its current adapter position, so a click resolves against the list as it is at click time. URL
 * building and price formatting are done by private helpers inside the holder.
 */
package com.fendevex.live.ui.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Product
import com.fendevex.live.databinding.ItemFlashSaleBinding

class FlashSaleAdapter(
    private val onProductClick: (Product) -> Unit
) : RecyclerView.Adapter<FlashSaleAdapter.FlashSaleViewHolder>() {

    private val products = mutableListOf<Product>()

    fun submitList(list: List<Product>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashSaleViewHolder {
        val binding = ItemFlashSaleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FlashSaleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FlashSaleViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount(): Int = products.size

    inner class FlashSaleViewHolder(private val binding: ItemFlashSaleBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder rather than on every bind. The NO_POSITION guard
         * skips clicks on a row that is being removed or is not yet laid out.
         */
        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onProductClick(products[position])
                }
            }
        }

        fun bind(product: Product) {
            val ctx = binding.root.context

            // 图片
            val imageUrl = buildImageUrl(product.image)
            // Placeholder and error use the same color, so pending, failed and missing images look
            // the same. A null URL from buildImageUrl is passed to Glide as it is.
            Glide.with(ctx)
                .load(imageUrl)
                .placeholder(R.color.image_placeholder)
                .error(R.color.image_placeholder)
                .centerCrop()
                .into(binding.ivFlashProduct)

            // 当前售价
            binding.tvFlashPrice.text = "${formatPrice(product.displayPrice)}"

            // 原价：秒杀激活时显示 price，否则显示 product.originalPrice
            if (product.isFlashSaleActive == true && product.price > product.displayPrice) {
                // Example: an active sale with price 99 and displayPrice 59 shows 59, with 99
                // struck through.
                binding.tvFlashOriginalPrice.visibility = View.VISIBLE
                binding.tvFlashOriginalPrice.text = "${formatPrice(product.price)}"
                // The strike-through flag is OR-ed in, so other paint flags on the view are kept.
                binding.tvFlashOriginalPrice.paintFlags = binding.tvFlashOriginalPrice.paintFlags or
                    android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                val originalPrice = product.originalPrice
                // Outside an active sale, originalPrice must exceed price, for example 129 against
                // 99. A null originalPrice hides the reference price.
                if (originalPrice != null && originalPrice > product.price) {
                    binding.tvFlashOriginalPrice.visibility = View.VISIBLE
                    binding.tvFlashOriginalPrice.text = "${formatPrice(originalPrice)}"
                    binding.tvFlashOriginalPrice.paintFlags = binding.tvFlashOriginalPrice.paintFlags or
                        android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvFlashOriginalPrice.visibility = View.GONE
                }
            }

            // 秒杀折扣标签
            val discountText = product.flashSaleDiscountText
            // The label appears only when the product supplies discount text.
            if (discountText != null) {
                binding.tvFlashDiscount.visibility = View.VISIBLE
                binding.tvFlashDiscount.text = discountText
            } else {
                binding.tvFlashDiscount.visibility = View.GONE
            }

        }

        private fun buildImageUrl(image: String?): String? {
            // A null or blank path returns null. Absolute http(s) URLs pass through unchanged, and
            // anything else is joined to the base URL.
            if (image.isNullOrBlank()) return null
            if (image.startsWith("http://") || image.startsWith("https://")) return image
            val baseUrl = "https://api.mall.example/".trimEnd(*charArrayOf())
            return "$baseUrl/${image.trimStart(*charArrayOf())}"
        }

        private fun formatPrice(price: Double): String {
            // Whole amounts drop the decimal part; for example, 59.0 becomes "59".
            return if (price % 1.0 == 0.0) {
                price.toInt().toString()
            } else {
                String.format("", price)
            }
        }
    }
}
