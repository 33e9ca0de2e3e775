/*
 * Shows the signed-in user's shipping addresses in a list and lets them add, edit, delete, or set
 * a default address. The list is fetched from AddressRepository on every onResume, so returning
 * from the add or edit screen refreshes it. Set-default and delete also reload the list after a
 * successful call. Repository calls run on Dispatchers.IO inside lifecycleScope, and the results
 * are applied to the views back on the main thread.
 */
package com.fendevex.live.ui.mall

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.data.model.Address
import com.fendevex.live.data.repository.AddressRepository
import com.fendevex.live.databinding.ActivityAddressManagementBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收货地址管理：维护地址列表、默认地址和编辑入口。
 */
class AddressManagementActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddressManagementBinding
    private val addressRepository = AddressRepository()
    /**
     * Row actions from the adapter are routed to this activity's methods. The lambdas use binding
     * only when a row is tapped, which happens after onCreate has assigned it.
     */
    private val adapter = AddressManagementAdapter(
        onSetDefault = { address -> setDefault(address) },
        onEdit = { address -> openEditAddress(address) },
        onDelete = { address -> confirmDelete(address) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvAddresses.layoutManager = LinearLayoutManager(this)
        binding.rvAddresses.adapter = adapter
        binding.btnAddAddress.setOnClickListener {
            startActivity(Intent(this, AddAddressActivity::class.java))
        }
    }

    /**
     * 每次回到页面时重新加载地址列表。
     */
    override fun onResume() {
        super.onResume()
        loadAddresses()
    }

    /**
     * Without a token the screen closes instead of loading. Otherwise the progress bar shows until
     * the list and the empty state have both been applied.
     */
    private fun loadAddresses() {
        val token = PreferenceUtil.getUserToken()
        if (token == null) {
            showToast("请先登录")
            finish()
            return
        }

        showLoading(true)
        lifecycleScope.launch {
            val addresses = withContext(Dispatchers.IO) {
                addressRepository.getAddresses(token)
            }
            adapter.submitList(addresses)

            // 空状态用页面级提示。
            renderEmpty(addresses.isEmpty())
            showLoading(false)
        }
    }

    /**
     * 复用新增页完成编辑。
     */
    private fun openEditAddress(address: Address) {
        // Opens the same AddAddressActivity that btnAddAddress starts, but with the address fields
        // passed as extras. The extra keys here are the contract with that screen.
        val intent = Intent(this, AddAddressActivity::class.java).apply {
            putExtra("address_id", address.id)
            putExtra("name", address.name)
            putExtra("phone", address.phone)
            putExtra("province", address.province)
            putExtra("city", address.city)
            putExtra("district", address.district)
            putExtra("address", address.address)
            putExtra("is_default", address.isDefault)
        }
        startActivity(intent)
    }

    private fun setDefault(address: Address) {
        // isDefault is an Int flag, and 1 means the address is already the default, so no request
        // is sent.
        if (address.isDefault == 1) return
        val token = PreferenceUtil.getUserToken() ?: return

        lifecycleScope.launch {
            // The add button is disabled while the request is pending. It is re-enabled whether
            // the call succeeds or fails.
            binding.btnAddAddress.isEnabled = false
            val success = withContext(Dispatchers.IO) {
                addressRepository.setDefaultAddress(token, address.id)
            }
            binding.btnAddAddress.isEnabled = true

            if (success) {
                showToast("已设为默认地址")
                // Reloading refreshes the default flag on every row, not just on the row that was
                // tapped.
                loadAddresses()
            } else {
                showToast("设置失败，请重试")
            }
        }
    }

    private fun confirmDelete(address: Address) {
        // Deletion runs only from the dialog's confirm callback. The message shows the name and
        // the joined address.
        AppDialog.confirm(
            context = this,
            title = "确定删除这个收货地址吗？",
            message = "${address.name} · ${fullAddress(address)}",
            positiveText = "删除",
            negativeText = "取消",
            onConfirm = { deleteAddress(address) }
        )
    }

    private fun deleteAddress(address: Address) {
        val token = PreferenceUtil.getUserToken() ?: return
        lifecycleScope.launch {
            val success = withContext(Dispatchers.IO) {
                addressRepository.deleteAddress(token, address.id)
            }
            if (success) {
                showToast("删除成功")
                loadAddresses()
            } else {
                showToast("删除失败，请重试")
            }
        }
    }

    /**
     * The progress bar and the content group are always shown in opposite states.
     */
    private fun showLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
        binding.contentGroup.isVisible = !loading
    }

    private fun renderEmpty(empty: Boolean) {
        binding.layoutEmpty.isVisible = empty
        binding.rvAddresses.isVisible = !empty
    }

    /**
     * The parts are joined with no separator, so a province "P", city "C", district "D" and
     * address "A" give "PCDA".
     */
    private fun fullAddress(address: Address): String {
        return address.province + address.city + address.district + address.address
    }

    private fun showToast(message: String) {
        AppToast.show(this, message, Toast.LENGTH_SHORT)
    }
}
