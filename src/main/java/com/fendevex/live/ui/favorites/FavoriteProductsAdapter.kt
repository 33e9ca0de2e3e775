/*
 * Shows favorited products as cards in a grid and reports taps through the constructor callback.
 * ListAdapter holds the list. Callers submit new lists, DiffCallback decides which cards move,
 * change or stay, and each ViewHolder fills its views from one FavoriteProductItem in bind.
 */
package com.fendevex.live.ui.favorites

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
import com.fendevex.live.data.model.FavoriteProductItem
import com.fendevex.live.utils.toStaticUrl
import java.util.Locale

/**
 * 收藏的商品（两列网格）
 */
class FavoriteProductsAdapter(
    private val onItemClick: (FavoriteProductItem) -> Unit
) : ListAdapter<FavoriteProductItem, FavoriteProductsAdapter.ViewHolder>(DiffCallback) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        private val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
        private val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        private val tvFavoriteTime: TextView = itemView.findViewById(R.id.tvFavoriteTime)

        fun bind(item: FavoriteProductItem) {
            tvProductName.text = item.product.name
            // Locale.US keeps the decimal point as '.' whatever the device language, and two
            // decimals are always shown, so 12.5 becomes ¥12.50.
            tvPrice.text = String.format(Locale.US, "¥%.2f", item.product.displayPrice)
            // 收藏时间只显示日期
            tvFavoriteTime.text = item.createdAt?.take(10) ?: ""
            // The placeholder shows until the image arrives. Because Glide is tied to the
            // ImageView, rebinding a recycled holder replaces the earlier load on that view.
            Glide.with(ivProductImage)
                .load(item.product.image.toStaticUrl())
                .placeholder(R.drawable.bg_gray)
                .centerCrop()
                .into(ivProductImage)
            // The listener is set again on every bind, so a recycled card always reports the item
            // it now shows.
            itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    private object DiffCallback : DiffUtil.ItemCallback<FavoriteProductItem>() {
        // Cards are matched by product id. When the ids match but other fields differ,
        // areContentsTheSame decides whether the card is rebound.
        override fun areItemsTheSame(oldItem: FavoriteProductItem, newItem: FavoriteProductItem) =
            oldItem.product.id == newItem.product.id

        override fun areContentsTheSame(oldItem: FavoriteProductItem, newItem: FavoriteProductItem) =
            oldItem == newItem
    }
}
