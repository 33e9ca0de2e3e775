/*
 * Collects a new shipping address in a dialog anchored to the bottom of the screen and submits it.
 * The RegionPickerDialog callback fills the three region fields. The text inputs are read only
 * when Save is tapped, then checked in order and sent through AddressRepository on the IO
 * dispatcher. A non-null result goes to the caller's onAddressAdded callback and the dialog
 * closes. A null result shows a toast and leaves the dialog open.
 */
package com.fendevex.live.ui.mall

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.fendevex.live.data.model.Address
import com.fendevex.live.data.model.CreateAddressRequest
import com.fendevex.live.data.repository.AddressRepository
import com.fendevex.live.databinding.DialogAddAddressBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onAddressAdded is called only with an Address returned by a successful save, and just before the
 * dialog is dismissed.
 */
class AddAddressDialog(
    context: Context,
    private val onAddressAdded: (Address) -> Unit
) : Dialog(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar) {

    private lateinit var binding: DialogAddAddressBinding
    private val addressRepository = AddressRepository()
    
    // 已选择的地区信息
    private var selectedProvince = ""
    private var selectedCity = ""
    private var selectedDistrict = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 设置底部对齐和宽度
        window?.apply {
            // Full width, content height and bottom gravity make the window behave like a bottom
            // sheet, and the transparent background leaves only the layout's own drawing visible.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            // The modified attributes are assigned back to the window so the new windowAnimations
            // value takes effect.
            attributes = attributes?.apply { windowAnimations = android.R.style.Animation_InputMethod } // 添加过渡动画
        }

        setupListeners()
    }

    private fun setupListeners() {
        // 设置关闭按钮点击事件
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 设置地区选择器
        binding.layoutRegionSelector.setOnClickListener {
            // Each pick overwrites all three region values and the label, so the latest selection
            // wins.
            val regionPickerDialog = RegionPickerDialog(context) { province, city, district ->
                selectedProvince = province
                selectedCity = city
                selectedDistrict = district
                binding.tvRegionValue.text = "$province $city $district"
                binding.tvRegionValue.setTextColor(context.resources.getColor(android.R.color.black, null))
            }
            regionPickerDialog.show()
        }

        // 保存按钮
        binding.btnSave.setOnClickListener {
            saveAddress()
        }
    }

    private fun saveAddress() {
        val token = PreferenceUtil.getUserToken()
        // The login check runs before any field validation, so a missing or blank token closes the
        // dialog without inspecting the form.
        if (token.isNullOrBlank()) {
            context.showToast("请先登录")
            dismiss()
            return
        }

        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val address = binding.etAddress.text.toString().trim()
        val isDefault = binding.checkboxDefault.isChecked

        // 验证输入
        if (name.isEmpty()) {
            context.showToast("请输入收货人姓名")
            return
        }

        if (phone.isEmpty()) {
            context.showToast("请输入手机号码")
            return
        }

        // 验证手机号格式
        val phoneRegex = "^1[3-9]\\d{9}$"
        if (!phone.matches(phoneRegex.toRegex())) {
            context.showToast("手机号格式不正确")
            return
        }

        // The region counts as unset while any of the three values is still empty. Only the first
        // failing check in the sequence is reported.
        if (selectedProvince.isEmpty() || selectedCity.isEmpty() || selectedDistrict.isEmpty()) {
            context.showToast("请选择省市区")
            return
        }

        if (address.isEmpty()) {
            context.showToast("请输入详细地址")
            return
        }

        // 构建请求数据
        val request = CreateAddressRequest(
            name = name,
            phone = phone,
            province = selectedProvince,
            city = selectedCity,
            district = selectedDistrict,
            address = address,
            is_default = isDefault
        )

        // 显示加载状态
        binding.btnSave.isEnabled = false
        
        // The button is disabled before the call so repeated taps cannot send duplicate requests,
        // and it is re-enabled whether the save succeeds or fails.
        CoroutineScope(Dispatchers.Main).launch {
            // 调用API创建地址
            val newAddress = withContext(Dispatchers.IO) {
                addressRepository.createAddress(token, request)
            }
            
            binding.btnSave.isEnabled = true
            
            // Any null result from createAddress is treated as a failure.
            if (newAddress != null) {
                // 创建成功，回调通知并关闭对话框
                onAddressAdded(newAddress)
                dismiss()
            } else {
                // 创建失败，显示错误信息
                context.showToast("地址保存失败")
            }
        }
    }
}
