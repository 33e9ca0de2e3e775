/*
 * Lets the user pick one of three auto-preview modes, stored as the strings "always", "wifiOnly"
 * and "never". onCreate looks up the option views, wires the rows and renders the saved mode. A
 * tap saves the mode through PreferenceUtil, redraws the options, then broadcasts a change action
 * limited to this app's package. The three strings must match exactly between the click handlers
 * and renderMode, or no option is highlighted.
 */
package com.fendevex.live.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.fendevex.live.R
import com.fendevex.live.databinding.ActivityAutoPreviewSettingsBinding
import com.fendevex.live.utils.PreferenceUtil

/**
 * 自动预览模式设置页：始终、仅 Wi-Fi、从不。
 */
class AutoPreviewSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAutoPreviewSettingsBinding

    /**
     * These views are assigned in bindOptionViews, which must run before any listener or
     * renderMode touches them; otherwise the lateinit access throws.
     */
    private lateinit var rowAlways: View
    private lateinit var rowWifiOnly: View
    private lateinit var rowNever: View
    private lateinit var iconAlways: ImageView
    private lateinit var iconWifiOnly: ImageView
    private lateinit var iconNever: ImageView
    private lateinit var checkAlways: ImageView
    private lateinit var checkWifiOnly: ImageView
    private lateinit var checkNever: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAutoPreviewSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindOptionViews()
        binding.btnBack.setOnClickListener { finish() }
        rowAlways.setOnClickListener { selectMode("always") }
        rowWifiOnly.setOnClickListener { selectMode("wifiOnly") }
        rowNever.setOnClickListener { selectMode("never") }
        // Rendering from the stored value makes the initial highlight match the saved setting
        // rather than a layout default.
        renderMode(PreferenceUtil.getAutoPreviewMode())
    }

    private fun bindOptionViews() {
        rowAlways = binding.root.findViewById(R.id.rowAlways)
        rowWifiOnly = binding.root.findViewById(R.id.rowWifiOnly)
        rowNever = binding.root.findViewById(R.id.rowNever)
        iconAlways = binding.root.findViewById(R.id.iconAlways)
        iconWifiOnly = binding.root.findViewById(R.id.iconWifiOnly)
        iconNever = binding.root.findViewById(R.id.iconNever)
        checkAlways = binding.root.findViewById(R.id.checkAlways)
        checkWifiOnly = binding.root.findViewById(R.id.checkWifiOnly)
        checkNever = binding.root.findViewById(R.id.checkNever)
    }

    private fun selectMode(mode: String) {
        // The mode is saved before the broadcast, so a receiver that reads the preference on this
        // action sees the new value.
        PreferenceUtil.setAutoPreviewMode(mode)
        renderMode(mode)
        // setPackage restricts delivery to receivers inside this app.
        sendBroadcast(Intent("com.fendevex.live.action.AUTO_PREVIEW_MODE_CHANGED").setPackage(packageName))
    }

    /**
     * Each option is compared on its own. "wifiOnly" tints only the Wi-Fi icon with the accent
     * color and shows only its check. A mode matching none of the three strings leaves every icon
     * in the hint color and every check hidden.
     */
    private fun renderMode(mode: String) {
        val accent = getColor(R.color.accent)
        val hint = getColor(R.color.text_hint)
        iconAlways.setColorFilter(if (mode == "always") accent else hint)
        iconWifiOnly.setColorFilter(if (mode == "wifiOnly") accent else hint)
        iconNever.setColorFilter(if (mode == "never") accent else hint)

        checkAlways.visibility = if (mode == "always") View.VISIBLE else View.GONE
        checkWifiOnly.visibility = if (mode == "wifiOnly") View.VISIBLE else View.GONE
        checkNever.visibility = if (mode == "never") View.VISIBLE else View.GONE
    }
}
