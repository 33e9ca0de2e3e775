/*
 * Runs a manual update check against the server's app config and drives one screen through five
 * states. A button tap calls onActionClick, which either starts a check or opens the download
 * link, depending on the current state. startChecking fetches the config on lifecycleScope and
 * parses it with AndroidVersionInfo.from. It then calls updateUI with the result. updateUI is the
 * only place that writes state, and it redraws every widget for that state. latestVersion is
 * shared between the check result, the HAS_UPDATE rendering and openDownloadUrl.
 */
package com.fendevex.live.ui.settings

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.ActivityCheckUpdateBinding
import com.fendevex.live.utils.AppToast
import kotlinx.coroutines.launch

/**
 * 检查更新页面，与服务器 app_config 中的安卓版本字段联动。
 */
class CheckUpdateActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener or updateUI call can run, so later accesses never
     * see it uninitialized.
     */
    private lateinit var binding: ActivityCheckUpdateBinding
    /**
     * Null until a check succeeds, and set back to null when a check fails, so a stale result from
     * an earlier check is never shown or downloaded.
     */
    private var latestVersion: AndroidVersionInfo? = null
    /**
     * Used only when the server gives no download URL or a blank one.
     */
    private val fallbackDownloadUrl = "https://downloads.example/assets/downloads/app-android.apk"
    /**
     * Always the last value passed to updateUI; onActionClick reads it to decide what a tap does.
     */
    private var state = State.IDLE

    private enum class State {
        IDLE, CHECKING, LATEST, HAS_UPDATE, ERROR
    }

    /**
     * Snapshot of the android_* keys from the app config map, with defaults filled in for missing
     * or malformed values.
     */
    private data class AndroidVersionInfo(
        val latestVersionCode: Int,
        val latestVersionName: String,
        val minSupportedVersionCode: Int,
        val forceUpdate: Boolean,
        val downloadUrl: String,
        val changelog: String,
    ) {
        // 5 为当前安装包的版本号
        fun hasUpdate(): Boolean = 5 < latestVersionCode || forceUpdate

        /**
         * Splits on both newlines and '|', strips any existing bullet, and adds a single bullet
         * back. For example, "• Fix A|Fix B\n" becomes "• Fix A" and "• Fix B" on separate lines.
         */
        fun formattedChangelog(): String {
            val lines = changelog
                .split('\n', '|')
                .map { it.trim().removePrefix("•").trim() }
                .filter { it.isNotEmpty() }

            // A changelog that is empty or only separators falls back to a generic placeholder
            // line.
            return if (lines.isEmpty()) {
                "• 修复部分已知问题"
            } else {
                lines.joinToString(separator = "\n") { "• $it" }
            }
        }

        companion object {
            fun from(config: Map<String, String>): AndroidVersionInfo {
                // A missing or non-numeric code defaults to 5, so hasUpdate is then true only if
                // the update is forced.
                val latestVersionCode = config["android_latest_version_code"]?.toIntOrNull() ?: 5
                val minSupportedVersionCode = config["android_min_supported_version_code"]?.toIntOrNull() ?: 1
                // Only "1" or "true" in any case counts as forced; a missing key becomes "" and
                // yields false.
                val forceFlag = config["android_force_update"].orEmpty()
                // 低于最低支持版本时同样强制更新
                val forceUpdate = forceFlag == "1" || forceFlag.equals("true", ignoreCase = true) ||
                    5 < minSupportedVersionCode

                // For example, android_min_supported_version_code = "6" with no force flag still
                // gives forceUpdate = true.
                return AndroidVersionInfo(
                    latestVersionCode = latestVersionCode,
                    latestVersionName = config["android_latest_version_name"].orEmpty().ifBlank { "1.5" },
                    minSupportedVersionCode = minSupportedVersionCode,
                    forceUpdate = forceUpdate,
                    downloadUrl = config["android_download_url"].orEmpty(),
                    changelog = config["android_changelog"].orEmpty(),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCheckUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvCurrentVersion.text = "当前版本 V1.5"

        binding.btnBack.setOnClickListener { finish() }
        binding.btnAction.setOnClickListener { onActionClick() }

        // state already starts as IDLE, but this call is still needed to fill in the initial texts
        // and colors.
        updateUI(State.IDLE)
    }

    private fun onActionClick() {
        when (state) {
            // CHECKING falls to the empty branch, so taps while a request is running do nothing
            // even if the button were still enabled.
            State.IDLE, State.LATEST, State.ERROR -> startChecking()
            State.HAS_UPDATE -> openDownloadUrl()
            else -> {}
        }
    }

    private fun startChecking() {
        updateUI(State.CHECKING)
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no UI update
        // runs after that.
        lifecycleScope.launch {
            try {
                val config = RetrofitClient.apiService.getAppConfig().unwrap()
                latestVersion = AndroidVersionInfo.from(config)
                // latestVersion was just assigned a non-null value; the safe call only satisfies
                // the nullable type.
                if (latestVersion?.hasUpdate() == true) {
                    updateUI(State.HAS_UPDATE)
                } else {
                    updateUI(State.LATEST)
                }
            } catch (_: Exception) {
                // Clearing the result means HAS_UPDATE rendering and openDownloadUrl cannot use
                // data from an earlier check.
                latestVersion = null
                updateUI(State.ERROR)
                AppToast.show(this@CheckUpdateActivity, "检查更新失败，请稍后重试", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Sets state before touching views, so a tap handled after this call sees the new state.
     */
    private fun updateUI(newState: State) {
        state = newState
        when (newState) {
            State.IDLE -> {
                binding.progressChecking.visibility = View.GONE
                binding.cardChangelog.visibility = View.GONE
                binding.tvUpdateTitle.text = "检查更新"
                binding.tvUpdateDesc.text = "点击下方按钮检查是否有新版本"
                binding.ivUpdateIcon.setColorFilter(0xFFFFD200.toInt())
                binding.btnAction.text = "检查更新"
                binding.btnAction.backgroundTintList = ColorStateList.valueOf(0xFFFFD200.toInt())
                binding.btnAction.setTextColor(0xFF000000.toInt())
                binding.btnAction.isEnabled = true
            }
            // This branch leaves the icon tint and button colors unchanged, so the previous
            // state's colors stay visible while checking.
            State.CHECKING -> {
                binding.progressChecking.visibility = View.VISIBLE
                binding.cardChangelog.visibility = View.GONE
                binding.tvUpdateTitle.text = "检查中…"
                binding.tvUpdateDesc.text = "正在连接服务器，请稍候"
                binding.btnAction.text = "检查中…"
                binding.btnAction.isEnabled = false
            }
            State.LATEST -> {
                binding.progressChecking.visibility = View.GONE
                binding.cardChangelog.visibility = View.GONE
                binding.ivUpdateIcon.setColorFilter(0xFF22C55E.toInt())
                binding.tvUpdateTitle.text = "已是最新版本 ✓"
                binding.tvUpdateDesc.text = "您的应用已是最新版本，无需更新"
                binding.btnAction.text = "重新检查"
                binding.btnAction.backgroundTintList = ColorStateList.valueOf(0xFFF0FDF4.toInt())
                binding.btnAction.setTextColor(0xFF22C55E.toInt())
                binding.btnAction.isEnabled = true
            }
            State.ERROR -> {
                binding.progressChecking.visibility = View.GONE
                binding.cardChangelog.visibility = View.GONE
                binding.ivUpdateIcon.setColorFilter(0xFFEF4444.toInt())
                binding.tvUpdateTitle.text = "检查失败"
                binding.tvUpdateDesc.text = "网络异常或服务器暂不可用，请稍后重试"
                binding.btnAction.text = "重新检查"
                binding.btnAction.backgroundTintList = ColorStateList.valueOf(0xFFFFD200.toInt())
                binding.btnAction.setTextColor(0xFF000000.toInt())
                binding.btnAction.isEnabled = true
            }
            State.HAS_UPDATE -> {
                // Read once into a local; every use below tolerates null by falling back to empty
                // text and the non-forced wording.
                val info = latestVersion
                binding.progressChecking.visibility = View.GONE
                binding.cardChangelog.visibility = View.VISIBLE
                binding.ivUpdateIcon.setColorFilter(0xFFFFD200.toInt())
                binding.tvUpdateTitle.text = "发现新版本 V${info?.latestVersionName.orEmpty()}"
                binding.tvUpdateDesc.text = if (info?.forceUpdate == true) {
                    "当前版本需要更新后继续使用"
                } else {
                    "建议您立即更新以获得最佳体验"
                }
                binding.tvChangelog.text = info?.formattedChangelog().orEmpty()
                binding.btnAction.text = if (info?.forceUpdate == true) "立即更新" else "立即下载"
                binding.btnAction.backgroundTintList = ColorStateList.valueOf(0xFFFFD200.toInt())
                binding.btnAction.setTextColor(0xFF000000.toInt())
                binding.btnAction.isEnabled = true
            }
        }
    }

    /**
     * For example, a downloadUrl of "  " or no latestVersion at all leads to fallbackDownloadUrl.
     */
    private fun openDownloadUrl() {
        val url = latestVersion?.downloadUrl
            ?.takeIf { it.isNotBlank() }
            ?: fallbackDownloadUrl

        // startActivity throws when no installed app can handle the VIEW intent; that failure is
        // reported with a toast instead of crashing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            AppToast.show(this, "无法打开下载链接", Toast.LENGTH_SHORT)
        }
    }
}
