/*
 * Collects a recipient's name, phone, region and detail address, then creates or updates a
 * shipping address through AddressRepository. onCreate reads an address id from the intent, and a
 * positive id switches the screen to edit mode: prefillForEdit fills the form from intent extras,
 * and saveAddress calls updateAddress instead of createAddress. The region lives in three fields,
 * set either by the prefill or by the RegionPickerDialog callback. On a non-null response the
 * activity returns RESULT_OK and finishes.
 */
package com.fendevex.live.ui.mall

import android.os.Bundle
import com.fendevex.live.data.model.CreateAddressRequest
import com.fendevex.live.data.model.UpdateAddressRequest
import com.fendevex.live.data.repository.AddressRepository
import com.fendevex.live.databinding.ActivityAddAddressBinding
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAddressActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddAddressBinding
    private val addressRepository = AddressRepository()
    /**
     * -1 means a new address. Every check treats any id of zero or less as create mode and any
     * positive id as edit mode.
     */
    private var editingAddressId: Int = -1
    /**
     * An empty value means no region has been chosen yet. saveAddress refuses to submit until
     * province, city and district are all non-empty.
     */
    private var selectedProvince: String = ""
    private var selectedCity: String = ""
    private var selectedDistrict: String = ""

    /**
     * These are the intent keys a caller uses to pass an existing address. Only the id is read in
     * create mode.
     */
    companion object {
        const val EXTRA_ADDRESS_ID = "address_id"
        const val EXTRA_NAME = "name"
        const val EXTRA_PHONE = "phone"
        const val EXTRA_PROVINCE = "province"
        const val EXTRA_CITY = "city"
        const val EXTRA_DISTRICT = "district"
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_IS_DEFAULT = "is_default"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields -1, so the screen opens in create mode.
        editingAddressId = intent.getIntExtra(EXTRA_ADDRESS_ID, -1)

        setupToolbar()
        setupListeners()
        prefillForEdit()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupListeners() {
        binding.layoutRegionSelector.setOnClickListener { openRegionPicker() }
        binding.btnSave.setOnClickListener { saveAddress() }
    }

    private fun prefillForEdit() {
        // With an id of 0 or -1, the form stays blank and keeps its default title and button text.
        if (editingAddressId <= 0) return
        selectedProvince = intent.getStringExtra(EXTRA_PROVINCE).orEmpty()
        selectedCity = intent.getStringExtra(EXTRA_CITY).orEmpty()
        selectedDistrict = intent.getStringExtra(EXTRA_DISTRICT).orEmpty()

        binding.tvTitle.text = "编辑收货地址"
        binding.btnSave.text = "保存修改"
        binding.etName.setText(intent.getStringExtra(EXTRA_NAME).orEmpty())
        binding.etPhone.setText(intent.getStringExtra(EXTRA_PHONE).orEmpty())
        binding.etAddress.setText(intent.getStringExtra(EXTRA_ADDRESS).orEmpty())
        // The default flag arrives as an Int, and only the value 1 checks the box. For example, 0
        // or a missing extra leaves it unchecked.
        binding.checkboxDefault.isChecked = intent.getIntExtra(EXTRA_IS_DEFAULT, 0) == 1
        binding.tvRegionValue.text = "$selectedProvince $selectedCity $selectedDistrict"
        // This matches the picker callback, so a prefilled region looks the same as one the user
        // just picked.
        binding.tvRegionValue.setTextColor(resources.getColor(android.R.color.black, null))
    }

    private fun openRegionPicker() {
        // When the dialog reports a choice, the callback overwrites all three region fields and
        // the displayed text together.
        val dialog = RegionPickerDialog(this) { province, city, district ->
            selectedProvince = province
            selectedCity = city
            selectedDistrict = district
            binding.tvRegionValue.text = "$province $city $district"
            binding.tvRegionValue.setTextColor(resources.getColor(android.R.color.black, null))
        }
        dialog.show()
    }

    private fun saveAddress() {
        val token = PreferenceUtil.getUserToken()
        // Without a token, the screen closes without sending anything.
        if (token.isNullOrBlank()) {
            showToast("请先登录")
            finish()
            return
        }

        val name = binding.etName.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val detail = binding.etAddress.text.toString().trim()
        val isDefault = binding.checkboxDefault.isChecked

        if (name.isEmpty()) {
            showToast("请输入收货人姓名")
            return
        }
        if (phone.isEmpty()) {
            showToast("请输入手机号码")
            return
        }
        // The number must be exactly 11 digits, with 1 first and 3 to 9 second. For example,
        // 13812345678 passes, 12812345678 fails on its second digit, and 1381234567 fails with
        // only 10 digits.
        if (!Regex("^1[3-9]\\d{9}$").matches(phone)) {
            showToast("手机号格式不正确")
            return
        }
        // Checks run in order and stop at the first failure, so only one message shows per tap.
        if (selectedProvince.isEmpty() || selectedCity.isEmpty() || selectedDistrict.isEmpty()) {
            showToast("请选择省市区")
            return
        }
        if (detail.isEmpty()) {
            showToast("请输入详细地址")
            return
        }

        // Disabling the button blocks repeat submits while the request is in flight. It is
        // re-enabled once a response, or null, comes back.
        binding.btnSave.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            // The network call runs on IO. The code after withContext resumes on Main, where it
            // touches the views.
            val response = withContext(Dispatchers.IO) {
                // Both branches send the same fields. The id decides only whether updateAddress or
                // createAddress is called.
                if (editingAddressId > 0) {
                    addressRepository.updateAddress(
                        token = token,
                        id = editingAddressId,
                        request = UpdateAddressRequest(
                            name = name,
                            phone = phone,
                            province = selectedProvince,
                            city = selectedCity,
                            district = selectedDistrict,
                            address = detail,
                            is_default = isDefault
                        )
                    )
                } else {
                    addressRepository.createAddress(
                        token = token,
                        request = CreateAddressRequest(
                            name = name,
                            phone = phone,
                            province = selectedProvince,
                            city = selectedCity,
                            district = selectedDistrict,
                            address = detail,
                            is_default = isDefault
                        )
                    )
                }
            }

            binding.btnSave.isEnabled = true
            // A null response counts as failure. The screen stays open with its input kept, so the
            // user can try again.
            if (response != null) {
                showToast(if (editingAddressId > 0) "地址更新成功" else "地址保存成功")
                setResult(RESULT_OK)
                finish()
            } else {
                showToast(if (editingAddressId > 0) "地址更新失败" else "地址保存失败")
            }
        }
    }
}
