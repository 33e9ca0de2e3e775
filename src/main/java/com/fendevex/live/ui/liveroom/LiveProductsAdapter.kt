/*
 * Lists live-room products, each with image, name, price, a go-to-product button and an
 * add-to-cart button. The host reports which product is being added through setAddingProductId.
 * The adapter keeps that single id and redraws only the affected rows, so that row's add button
 * shows a spinner and ignores taps meanwhile. Clicks go back through the two callbacks passed at
 * construction.
 */
package com.fendevex.live.ui.liveroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Product
import com.fendevex.live.databinding.ItemLiveProductBinding
import com.fendevex.live.utils.toStaticUrl

class LiveProductsAdapter(
    private val onProductClick: (Product) -> Unit,
    private val onAddCartClick: (Product) -> Unit
) : ListAdapter<Product, LiveProductsAdapter.ViewHolder>(ProductDiffCallback()) {

    // 正在加入购物车的商品ID
    private var addingProductId: Int? = null

    fun setAddingProductId(productId: Int?) {
        // Passing the same id again changes no row, so nothing is redrawn.
        if (addingProductId == productId) return
        val previousId = addingProductId
        addingProductId = productId
        // Both rows are refreshed, so the old one drops its spinner and the new one shows it; a
        // null on either side skips that side.
        previousId?.let { notifyProductChanged(it) }
        productId?.let { notifyProductChanged(it) }
    }

    private fun notifyProductChanged(productId: Int) {
        // Searches the list currently shown; an id that is not displayed gives -1 and is ignored.
        val index = currentList.indexOfFirst { it.id == productId }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLiveProductBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, onProductClick, onAddCartClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product, addingProductId == product.id)
    }

    class ViewHolder(
        private val binding: ItemLiveProductBinding,
        private val onProductClick: (Product) -> Unit,
        private val onAddCartClick: (Product) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: Product, isAdding: Boolean) {
            Glide.with(binding.root.context)
                .load(product.image.toStaticUrl())
                .placeholder(com.fendevex.live.R.color.image_placeholder)
                .error(com.fendevex.live.R.color.image_placeholder)
                .centerCrop()
                .into(binding.ivProductImage)

            binding.tvProductName.text = product.name
            // Prices of 1000 or more get the default locale's grouping separators, e.g. 12345.6
            // becomes ¥12,345; toInt truncates decimals in both branches.
            binding.tvPrice.text = if (product.price >= 1000) {
                "¥${String.format("%,d", product.price.toInt())}"
            } else {
                "¥${product.price.toInt()}"
            }

            binding.btnGoToProduct.setOnClickListener {
                onProductClick(product)
            }
            binding.btnAddCart.setOnClickListener {
                // Checked here as well as through isEnabled below, so this row's callback is not
                // fired while it is adding.
                if (!isAdding) {
                    onAddCartClick(product)
                }
            }
            binding.btnAddCart.isEnabled = !isAdding
            binding.ivAddCart.visibility = if (isAdding) View.GONE else View.VISIBLE
            binding.progressAddCart.visibility = if (isAdding) View.VISIBLE else View.GONE
        }
    }

    private class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }
    }
}
