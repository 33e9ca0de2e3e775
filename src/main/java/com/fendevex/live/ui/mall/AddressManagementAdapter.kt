/*
 * Binds a list of saved addresses to rows with set-default, edit and delete buttons, each passing
 * the row's Address to a callback supplied by the owner. Rows arrive through submitList, which
 * ListAdapter diffs with DiffCallback. onCreateViewHolder inflates a row, and onBindViewHolder
 * hands the item to ViewHolder.bind, which fills the text, masks the phone number and wires the
 * buttons.
 */
package com.fendevex.live.ui.mall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.data.model.Address
import com.fendevex.live.databinding.ItemAddressManagementBinding

/**
 * 地址管理适配器
 */
class AddressManagementAdapter(
    private val onSetDefault: (Address) -> Unit,
    private val onEdit: (Address) -> Unit,
    private val onDelete: (Address) -> Unit
) : ListAdapter<Address, AddressManagementAdapter.ViewHolder>(DiffCallback) {
    
    inner class ViewHolder(private val binding: ItemAddressManagementBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(address: Address) {
            binding.tvName.text = address.name
            binding.tvPhone.text = maskedPhone(address.phone)

            binding.tvAddress.text = "${address.province}${address.city}${address.district}${address.address}"
            
            // Only an isDefault of 1 counts as default. Any other value shows the address as
            // non-default, with the badge hidden and the button enabled.
            binding.tvDefaultBadge.visibility = if (address.isDefault == 1) View.VISIBLE else View.GONE
            binding.btnSetDefault.text = if (address.isDefault == 1) "✓ 设为默认" else "○ 设为默认"
            binding.btnSetDefault.isEnabled = address.isDefault != 1
            binding.btnSetDefault.alpha = when (address.isDefault == 1) {
                true -> 1.0f
                false -> 0.86f
            }
            binding.btnSetDefault.setOnClickListener { onSetDefault(address) }
            binding.btnEdit.setOnClickListener { onEdit(address) }
            binding.btnDelete.setOnClickListener { onDelete(address) }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAddressManagementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    
    /**
     * Masks only 11-character numbers, keeping the first 3 and last 4 characters, so "12345678901"
     * becomes "123****8901". Numbers of any other length are shown unchanged.
     */
    private fun maskedPhone(phone: String): String =
        if (phone.length == 11) "${phone.take(3)}****${phone.takeLast(4)}" else phone

    /**
     * Items match by id, so an edited address is treated as a change rather than a removal plus an
     * insertion. The row is rebound only when == reports different contents.
     */
    private object DiffCallback : DiffUtil.ItemCallback<Address>() {
        override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem.id == newItem.id
        }
        
        override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
            return oldItem == newItem
        }
    }
}
