/*
 * Renders a list of orders as cards, each with a status badge, a product image, prices, an
 * optional tracking row and action buttons that depend on the order's status. The list is diffed
 * by order id, and each item is drawn by the view holder's bind. bind reads the status code once,
 * both for the badge and for a greyed-out look on status 4. It then forwards clicks to one of the
 * five callbacks passed into the adapter.
 */
package com.fendevex.live.ui.orders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Order
import com.fendevex.live.databinding.ItemOrderBinding
import com.fendevex.live.utils.formatPrice

/**
 * 订单列表适配器
 */
class OrderAdapter(
    private val onDetailClick: (Order) -> Unit,
    private val onPayClick: (Order) -> Unit,
    private val onCancelClick: (Order) -> Unit,
    private val onConfirmClick: (Order) -> Unit,
    private val onRebuyClick: (Order) -> Unit
) : ListAdapter<Order, OrderAdapter.OrderViewHolder>(OrderDiffCallback()) {

    /**
     * The row is inflated with attachToRoot set to false because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = ItemOrderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * It is an inner class so that bind can reach the adapter's click callbacks.
     */
    inner class OrderViewHolder(private val binding: ItemOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order) {
            // The triple supplies the badge text, the text colour and the background tint, in that
            // order.
            val statusInfo = getStatusInfo(order.status)
            binding.tvStatus.text = statusInfo.first
            binding.tvStatus.setTextColor(statusInfo.second)
            binding.tvStatus.backgroundTintList = ColorStateList.valueOf(statusInfo.third)

            // Status 4 is the refund/after-sales state, which greys out the icon, texts, prices
            // and image below.
            val isRefunded = order.status == 4
            
            val baseTextColor = 0xFFFF5D23.toInt()
            val refundedTextColor = 0xFF999999.toInt()
            val baseStoreTextColor = 0xFF333333.toInt()
            
            binding.ivStoreIcon.imageTintList = ColorStateList.valueOf(
                if (isRefunded) refundedTextColor else baseTextColor
            )
            binding.tvStoreName.setTextColor(
                if (isRefunded) refundedTextColor else baseStoreTextColor
            )

            // A null URL is treated as empty, so it takes the placeholder branch.
            val imageUrl = order.productImage ?: ""
            if (imageUrl.isNotEmpty()) {
                Glide.with(binding.ivProductImage)
                    .load(imageUrl)
                    .placeholder(R.color.image_placeholder)
                    .error(R.color.image_placeholder)
                    .into(binding.ivProductImage)
            } else {
                // Clearing cancels any Glide load still pending from the order this recycled view
                // showed before, so a late image cannot replace the placeholder.
                Glide.with(binding.ivProductImage).clear(binding.ivProductImage)
                binding.ivProductImage.setImageResource(R.color.image_placeholder)
            }
            
            if (isRefunded) {
                // A saturation of 0 turns the product image greyscale.
                val colorMatrix = android.graphics.ColorMatrix()
                colorMatrix.setSaturation(0f)
                val filter = android.graphics.ColorMatrixColorFilter(colorMatrix)
                binding.ivProductImage.colorFilter = filter
            } else {
                // Views are reused, so a greyscale filter from an earlier refunded order must be
                // removed.
                binding.ivProductImage.clearColorFilter()
            }

            binding.tvProductName.text = order.productName ?: "商品"
            binding.tvProductName.setTextColor(
                if (isRefunded) refundedTextColor else baseStoreTextColor
            )
            binding.tvPrice.text = order.productPrice.formatPrice()
            binding.tvPrice.setTextColor(
                if (isRefunded) refundedTextColor else baseTextColor
            )
            binding.tvQuantity.text = "x${order.quantity}"

            val trackingNumber = order.trackingNumber
            // The tracking row appears only for status 2 with a non-empty tracking number;
            // otherwise it is hidden, which also resets reused rows.
            if (order.status == 2 && !trackingNumber.isNullOrEmpty()) {
                binding.trackingRow.visibility = View.VISIBLE
                binding.tvTrackingNumber.text = trackingNumber
            } else {
                binding.trackingRow.visibility = View.GONE
            }

            // A null or non-positive total falls back to price times quantity; for example, a
            // total of 0 with a price of 10 and a quantity of 3 shows 30.
            val totalAmount = order.totalAmount?.takeIf { it > 0 } ?: (order.productPrice * order.quantity)
            binding.tvTotalAmount.text = totalAmount.formatPrice()
            binding.tvTotalAmount.setTextColor(
                if (isRefunded) refundedTextColor else baseTextColor
            )

            // Every button is hidden first because a reused holder may still show buttons from
            // another status.
            binding.btnCancel.visibility = View.GONE
            binding.btnPay.visibility = View.GONE
            binding.btnConfirm.visibility = View.GONE
            binding.btnRebuy.visibility = View.GONE

            // Statuses 1, 4 and any unknown code show no action buttons.
            when (order.status) {
                0 -> {
                    binding.btnCancel.visibility = View.VISIBLE
                    binding.btnPay.visibility = View.VISIBLE
                }
                2 -> {
                    binding.btnConfirm.visibility = View.VISIBLE
                }
                3 -> {
                    binding.btnRebuy.visibility = View.VISIBLE
                }
            }

            // Listeners are set again on every bind so that they capture the order now shown
            // rather than one from an earlier bind.
            binding.orderContent.setOnClickListener {
                onDetailClick(order)
            }

            binding.btnDetail.setOnClickListener {
                onDetailClick(order)
            }

            binding.btnPay.setOnClickListener {
                onPayClick(order)
            }

            binding.btnCancel.setOnClickListener {
                onCancelClick(order)
            }

            binding.btnConfirm.setOnClickListener {
                onConfirmClick(order)
            }

            binding.btnRebuy.setOnClickListener {
                onRebuyClick(order)
            }
        }

        /**
         * Codes outside 0 to 4 get the "未知" label with the same grey colours as status 4.
         */
        private fun getStatusInfo(status: Int): Triple<String, Int, Int> {
            return when (status) {
                0 -> Triple("待付款", 0xFFFF5D23.toInt(), 0xFFFFF3E0.toInt())
                1 -> Triple("待发货", 0xFF2196F3.toInt(), 0xFFE3F2FD.toInt())
                2 -> Triple("待收货", 0xFFFF9800.toInt(), 0xFFFFF8E1.toInt())
                3 -> Triple("已完成", 0xFF2E7D32.toInt(), 0xFFE8F5E9.toInt())
                4 -> Triple("退款/售后", 0xFF999999.toInt(), 0xFFF5F5F5.toInt())
                else -> Triple("未知", 0xFF999999.toInt(), 0xFFF5F5F5.toInt())
            }
        }
    }

    /**
     * Rows are matched by id, so an order whose other fields change is updated in place rather
     * than removed and inserted again.
     */
    class OrderDiffCallback : DiffUtil.ItemCallback<Order>() {
        override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean {
            // This relies on Order's equals, so any changed field that equals compares causes a
            // rebind.
            return oldItem == newItem
        }
    }
}
