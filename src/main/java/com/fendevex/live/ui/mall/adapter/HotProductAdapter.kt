/*
 * Shows hot products as image-only tiles. submitList replaces the whole list, bind loads only the
 * product image through Glide, and a tap on a tile reports the product at its current adapter
 * position to onProductClick.
 */
package com.fendevex.live.ui.mall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Product
import com.fendevex.live.databinding.ItemHotProductBinding
import com.fendevex.live.utils.toStaticUrl

class HotProductAdapter(
    private val onProductClick: (Product) -> Unit
) : RecyclerView.Adapter<HotProductAdapter.HotProductViewHolder>() {

    private val products = mutableListOf<Product>()

    fun submitList(list: List<Product>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotProductViewHolder {
        val binding = ItemHotProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HotProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HotProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount(): Int = products.size

    inner class HotProductViewHolder(private val binding: ItemHotProductBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is registered once per holder. The NO_POSITION guard skips taps while the
         * row is being removed or is not yet laid out, and the product is looked up in the current
         * list at tap time.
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
            // The image path goes through toStaticUrl before loading. The same drawable serves as
            // placeholder and error, so loading and failed tiles look identical.
            Glide.with(binding.root.context)
                .load(product.image.toStaticUrl())
                .placeholder(R.drawable.bg_product_image)
                .error(R.drawable.bg_product_image)
                .centerCrop()
                .into(binding.ivHotProduct)
        }
    }
}
