/*
 * Shows a dialog anchored to the bottom of the screen that lists the given addresses and
 * highlights the one whose id equals selectedId. The user can pick an address or ask to add a new
 * one. onCreate inflates the layout and sizes and places the window, then setupViews wires the
 * close and add buttons and either shows the empty hint or attaches the private AddressAdapter.
 * Picking a row hands the Address to onAddressSelected and then dismisses the dialog. The add
 * button dismisses first and then calls onAddNewAddress.
 */
package com.fendevex.live.ui.mall

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.data.model.Address
import com.fendevex.live.databinding.DialogAddressSelectionBinding
import com.fendevex.live.databinding.ItemAddressBinding

/**
 * 地址选择对话框
 */
class AddressSelectionDialog(
    context: Context,
    private val addresses: List<Address>,
    private val selectedId: Int? = null,
    private val onAddressSelected: (Address) -> Unit,
    private val onAddNewAddress: () -> Unit
) : Dialog(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar) {
    
    /**
     * Assigned in onCreate before setupViews runs. setupViews reads it, so it must not be called
     * before inflation.
     */
    private lateinit var binding: DialogAddressSelectionBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = DialogAddressSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 设置窗口属性
        window?.apply {
            // The window takes the full width, wraps its height to the content and is pinned to
            // the bottom edge. The transparent drawable replaces the theme's window background, so
            // only the layout's own background shows.
            setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            
            // The attributes are changed and then assigned back, so the window applies the
            // input-method animation when it is shown and dismissed.
            val params = attributes
            params?.windowAnimations = android.R.style.Animation_InputMethod
            attributes = params
        }
        
        setupViews()
    }
    
    private fun setupViews() {
        // 关闭按钮
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        
        // 显示地址列表或空提示
        if (addresses.isEmpty()) {
            binding.tvEmptyHint.visibility = View.VISIBLE
            binding.rvAddresses.visibility = View.GONE
        } else {
            binding.tvEmptyHint.visibility = View.GONE
            binding.rvAddresses.visibility = View.VISIBLE
            
            // 设置适配器
            val adapter = AddressAdapter(addresses, selectedId) { address ->
                onAddressSelected(address)
                dismiss()
            }
            
            binding.rvAddresses.layoutManager = LinearLayoutManager(context)
            binding.rvAddresses.adapter = adapter
        }
        
        // 添加新地址按钮
        binding.btnAddAddress.setOnClickListener {
            // Here the dialog is dismissed before onAddNewAddress runs, the reverse of the
            // row-click order, where the callback runs first.
            dismiss()
            onAddNewAddress()
        }
    }
    
    /**
     * 地址列表适配器
     */
    private class AddressAdapter(
        private val addresses: List<Address>,
        private val selectedId: Int?,
        private val onItemClick: (Address) -> Unit
    ) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
        
        inner class ViewHolder(private val binding: ItemAddressBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(address: Address) {
                // A null selectedId highlights no row. Otherwise every row with that id gets the
                // indicator, the check icon and the tinted background.
                val isSelected = selectedId != null && address.id == selectedId
                
                binding.tvName.text = address.name
                binding.tvPhone.text = maskedPhone(address.phone)

                binding.tvAddress.text = "${address.province}${address.city}${address.district}${address.address}"
                binding.tvDefault.visibility = if (address.isDefault == 1) View.VISIBLE else View.GONE
                
                // 选中状态
                binding.viewSelectedIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
                binding.ivSelectedCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
                
                // 背景色
                binding.root.setBackgroundColor(
                    if (isSelected) Color.parseColor("#FFF8F6") else Color.WHITE
                )
                
                binding.root.setOnClickListener { onItemClick(address) }
            }
            
            /**
             * Uses the same 11-character masking as the management list: the first 3 and last 4
             * characters are kept, and other lengths pass through unchanged.
             */
            private fun maskedPhone(phone: String): String =
                if (phone.length == 11) "${phone.take(3)}****${phone.takeLast(4)}" else phone
        }
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemAddressBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }
        
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions index straight into the list given to the constructor, and this adapter
            // has no method for replacing that list.
            holder.bind(addresses[position])
        }
        
        override fun getItemCount(): Int = addresses.size
    }
}
