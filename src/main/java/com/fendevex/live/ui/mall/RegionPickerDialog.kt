/*
 * Shows a bottom-anchored dialog with three chained NumberPickers for province, city and district,
 * all fed from RegionData. Picking a province reloads the city list and resets the city wheel to
 * its first entry, which in turn reloads the districts and resets that wheel. This keeps the three
 * selected fields in step from top to bottom. Confirm passes the three names to onConfirm and
 * closes the dialog.
 */
package com.fendevex.live.ui.mall

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import com.fendevex.live.databinding.DialogRegionPickerBinding
import com.fendevex.live.utils.RegionData
import com.fendevex.live.utils.RegionItem

class RegionPickerDialog(
    context: Context,
    private val onConfirm: (province: String, city: String, district: String) -> Unit
) : Dialog(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar) {
    
    /**
     * Set in onCreate; every other method needs it, so none may run before the dialog is created.
     */
    private lateinit var binding: DialogRegionPickerBinding
    
    /**
     * Lists backing each wheel; a wheel index is used directly as an index into the matching list.
     */
    private var provinces = emptyList<RegionItem>()
    private var cities = emptyList<RegionItem>()
    private var districts = emptyList<RegionItem>()
    
    /**
     * Current choice per level; stays null until its list first loads with at least one entry.
     */
    private var selectedProvince: RegionItem? = null
    private var selectedCity: RegionItem? = null
    private var selectedDistrict: RegionItem? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogRegionPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 设置窗口属性
        window?.apply {
            // Full width and content height, together with bottom gravity, make the dialog appear
            // as a bottom sheet.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(android.R.style.Animation_InputMethod)
        }
        
        // 初始化选择器
        setupPickers()
        // Runs after setupPickers; setting a wheel's value in code does not fire its change
        // listener, so the initial loads make no callbacks.
        setupListeners()
    }
    
    private fun setupPickers() {
        // 设置省份选择器
        provinces = RegionData.getProvinces()
        setupNumberPicker(
            binding.pickerProvince,
            provinces.map { it.name }.toTypedArray()
        ) { index ->
            onProvinceSelected(index)
        }
        
        // 默认选择第一个省份
        if (provinces.isNotEmpty()) {
            // The selection is preset for index 0 because the wheel starts there without firing a
            // change.
            selectedProvince = provinces[0]
            loadCities(provinces[0].code)
        }
    }
    
    /**
     * Used only for the province wheel; the city and district wheels are configured in loadCities
     * and loadDistricts and get their listeners in setupListeners.
     */
    private fun setupNumberPicker(
        picker: NumberPicker,
        values: Array<String>,
        onValueChanged: (Int) -> Unit
    ) {
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values
        picker.wrapSelectorWheel = false
        // Together with the reflection below, this keeps the wheel from opening the soft keyboard
        // for typed input.
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        
        // 禁止输入框获取焦点
        try {
            // Reads a private NumberPicker field by name; if it is absent, the exception is
            // printed and the wheel keeps its default focus behaviour.
            val pickerFields = NumberPicker::class.java.getDeclaredField("mInputText")
            pickerFields.isAccessible = true
            val inputText = pickerFields.get(picker) as EditText
            inputText.isFocusable = false
            inputText.isFocusableInTouchMode = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // 设置分隔线样式
        try {
            // The divider color and height are set the same way; on failure the default divider
            // stays.
            val selectorWheelPaintField = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
            selectorWheelPaintField.isAccessible = true
            selectorWheelPaintField.set(picker, android.graphics.drawable.ColorDrawable(
                android.graphics.Color.parseColor("#E0E0E0")
            ))
            
            val dividerHeightField = NumberPicker::class.java.getDeclaredField("mSelectionDividerHeight")
            dividerHeightField.isAccessible = true
            dividerHeightField.set(picker, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        picker.setOnValueChangedListener { _, _, newVal ->
            onValueChanged(newVal)
        }
    }
    
    private fun onProvinceSelected(index: Int) {
        // Guards against an index past the list; an out-of-range index leaves the selection
        // unchanged.
        if (index < provinces.size) {
            selectedProvince = provinces[index]
            loadCities(provinces[index].code)
        }
    }
    
    /**
     * Example: choosing province index 2 loads that province's cities, selects cities[0] and then
     * reloads the districts for it.
     */
    private fun loadCities(provinceCode: String) {
        cities = RegionData.getCitiesByProvince(provinceCode)
        
        // 更新城市选择器
        val citiesNames = cities.map { it.name }.toTypedArray()
        binding.pickerCity.apply {
            // Value and displayedValues are reset before the range changes, so the old labels
            // never have to cover a new, larger range.
            value = 0 // 先重置到0
            displayedValues = null // 清空显示值
            minValue = 0
            maxValue = if (citiesNames.isNotEmpty()) citiesNames.size - 1 else 0
            displayedValues = citiesNames
        }
        
        // 默认选择第一个城市
        if (cities.isNotEmpty()) {
            selectedCity = cities[0]
            // An empty string is passed as the province code when none has been chosen.
            loadDistricts(selectedProvince?.code ?: "", cities[0].code)
        }
    }
    
    private fun onCitySelected(index: Int) {
        if (index < cities.size) {
            selectedCity = cities[index]
            loadDistricts(selectedProvince?.code ?: "", cities[index].code)
        }
    }
    
    private fun loadDistricts(provinceCode: String, cityCode: String) {
        // Districts are looked up by both province and city code.
        districts = RegionData.getDistrictsByCity(provinceCode, cityCode)
        
        // 更新区县选择器
        val districtsNames = districts.map { it.name }.toTypedArray()
        binding.pickerDistrict.apply {
            value = 0 // 先重置到0
            displayedValues = null // 清空显示值
            minValue = 0
            maxValue = if (districtsNames.isNotEmpty()) districtsNames.size - 1 else 0
            displayedValues = districtsNames
        }
        
        // 默认选择第一个区县
        if (districts.isNotEmpty()) {
            // With an empty list, selectedDistrict keeps its previous value.
            selectedDistrict = districts[0]
        }
    }
    
    private fun onDistrictSelected(index: Int) {
        if (index < districts.size) {
            selectedDistrict = districts[index]
        }
    }
    
    private fun setupListeners() {
        // 城市选择器监听
        binding.pickerCity.setOnValueChangedListener { _, _, newVal ->
            onCitySelected(newVal)
        }
        
        // 区县选择器监听
        binding.pickerDistrict.setOnValueChangedListener { _, _, newVal ->
            onDistrictSelected(newVal)
        }
        
        // 取消按钮
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        
        // 确定按钮
        binding.btnConfirm.setOnClickListener {
            // If any level is still null, the tap does nothing and the dialog stays open.
            if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
                onConfirm(
                    selectedProvince!!.name,
                    selectedCity!!.name,
                    selectedDistrict!!.name
                )
                dismiss()
            }
        }
    }
}
