/*
 * Shows the about screen. onCreate inflates the view binding, fills the version label from the
 * installed package info, then wires each row to an action. Four rows open web pages through
 * openUrl, one copies a support address to the clipboard, one hands off to
 * CustomerServiceLauncher, and back closes the screen. binding must be assigned before
 * setupClickListeners runs, because every listener reads its views.
 */
package com.fendevex.live.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.fendevex.live.databinding.ActivityAboutUsBinding
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.CustomerServiceLauncher

class AboutUsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 动态获取版本号
        var version = "3.2.0"
        // getPackageInfo can throw and versionName can be null. In either case the hard-coded
        // default stays, so the label still shows a version.
        try {
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            if (versionName != null) {
                version = versionName
            }
        } catch (e: Exception) {
            // 获取失败时使用默认值
        }
        // For example, a versionName of 4.0.1 is shown as "版本 V4.0.1".
        binding.tvVersion.text = "版本 V$version"

        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.rowUserAgreement.setOnClickListener {
            openUrl("https://video-app.example/agreement")
        }

        binding.rowPrivacyPolicy.setOnClickListener {
            openUrl("https://video-app.example/privacy")
        }

        binding.rowChildPrivacy.setOnClickListener {
            openUrl("https://video-app.example/child-privacy")
        }

        binding.rowWebsite.setOnClickListener {
            openUrl("https://video-app.example")
        }

        binding.rowEmail.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("email", "support@video-app.example")
            // This replaces whatever the clipboard held before, and the toast is the user's only
            // feedback.
            clipboard.setPrimaryClip(clip)
            AppToast.show(this, "邮箱已复制到剪贴板", Toast.LENGTH_SHORT)
        }

        binding.rowOnlineService.setOnClickListener {
            CustomerServiceLauncher.open(this)
        }
    }

    private fun openUrl(url: String) {
        try {
            // ACTION_VIEW lets the system pick a handler. When no app can handle the URL,
            // startActivity throws, and the catch turns that into a toast instead of a crash.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (_: Exception) {
            AppToast.show(this, "无法打开链接", Toast.LENGTH_SHORT)
        }
    }
}
