/*
 * Drives the three-level region picker dialog under Robolectric. The test picks a province and
 * checks that the city wheel was refilled from RegionData for that province. It then picks a city
 * and a district and confirms. The callback must receive the three names, and the dialog must
 * close.
 */
package com.fendevex.live.ui.mall

import android.app.Activity
import android.widget.NumberPicker
import com.fendevex.live.R
import com.fendevex.live.utils.RegionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegionPickerDialogTest {

    /**
     * Setting value alone does not fire a NumberPicker's listener, so pick also calls the listener
     * that Robolectric's shadow recorded, passing 0 as the old value. The dialog's cascade only
     * runs through that listener.
     */
    private fun NumberPicker.pick(index: Int) {
        value = index
        shadowOf(this).onValueChangeListener.onValueChange(this, 0, index)
    }

    @Test
    fun picksProvinceCityAndDistrictAndHandsThemOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var picked: Triple<String, String, String>? = null
        val dialog = RegionPickerDialog(activity) { p, c, d -> picked = Triple(p, c, d) }
        dialog.show()

        val provinces = RegionData.getProvinces()
        val p = provinces.indexOfFirst { it.code == "440000" }
        val cities = RegionData.getCitiesByProvince("440000")
        // The expected districts come from the second city (index 1), which is the one picked
        // below. The last district is chosen so the index reaches the end of the refilled wheel.
        val districts = RegionData.getDistrictsByCity("440000", cities[1].code)
        dialog.findViewById<NumberPicker>(R.id.pickerProvince).pick(p)
        val cityPicker = dialog.findViewById<NumberPicker>(R.id.pickerCity)
        assertEquals(cities.map { it.name }, cityPicker.displayedValues.toList())
        cityPicker.pick(1)
        dialog.findViewById<NumberPicker>(R.id.pickerDistrict).pick(districts.size - 1)
        dialog.findViewById<android.view.View>(R.id.btnConfirm).performClick()

        assertEquals(Triple(provinces[p].name, cities[1].name, districts.last().name), picked)
        assertFalse(dialog.isShowing)
    }
}
