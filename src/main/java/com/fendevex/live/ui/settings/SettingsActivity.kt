/*
 * Shows the settings menu, where each row opens its own screen and the logout row asks for
 * confirmation first. onCreate inflates the binding and wires the listeners once. onResume reruns
 * refreshSettingsState, so the logout row's visibility and the cache size are read again each time
 * the screen comes back into view. Logout clears the stored user and then restarts the task at
 * LoginActivity.
 */
package com.fendevex.live.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.LoginActivity
import com.fendevex.live.databinding.ActivitySettingsBinding
import com.fendevex.live.ui.profile.EditProfileActivity
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.CacheManager
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.launch

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener or refresh reads it.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in onCreate shows changes made on a child screen, such as
        // cleared cache, when the user returns.
        refreshSettingsState()
    }

    private fun setupToolbar() {
        binding.btnBack.setOnClickListener { finish() }
    }

    private fun setupClickListeners() {
        binding.btnProfileSettings.setOnClickListener {
            startActivity(Intent(this, EditProfileActivity::class.java))
        }

        binding.btnAccountSecurity.setOnClickListener {
            startActivity(Intent(this, AccountSecurityActivity::class.java))
        }

        binding.btnLoginDevices.setOnClickListener {
            startActivity(Intent(this, LoginDevicesActivity::class.java))
        }

        binding.btnNotificationSettings.setOnClickListener {
            startActivity(Intent(this, NotificationSettingsActivity::class.java))
        }

        binding.btnAutoPreviewSettings.setOnClickListener {
            startActivity(Intent(this, AutoPreviewSettingsActivity::class.java))
        }

        binding.btnPrivacySettings.setOnClickListener {
            startActivity(Intent(this, PrivacySettingsActivity::class.java))
        }

        binding.btnBlockedUsers.setOnClickListener {
            startActivity(Intent(this, BlockedUsersActivity::class.java))
        }

        binding.btnClearCache.setOnClickListener {
            startActivity(Intent(this, ClearCacheActivity::class.java))
        }

        binding.btnAbout.setOnClickListener {
            startActivity(Intent(this, AboutUsActivity::class.java))
        }

        binding.btnCheckUpdate.setOnClickListener {
            startActivity(Intent(this, CheckUpdateActivity::class.java))
        }

        binding.btnLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    private fun refreshSettingsState() {
        // When no user is logged in, the logout row is removed from the layout instead of left
        // blank.
        binding.btnLogout.visibility = if (PreferenceUtil.isLoggedIn()) View.VISIBLE else View.GONE
        binding.tvVersion.text = "竞台体育 v1.5"
        // The size calculation runs in a coroutine tied to this activity's lifecycle, so it is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val sizes = CacheManager.calculateSizes(this@SettingsActivity)
            // Only the total is shown, formatted in megabytes.
            binding.tvCacheSize.text = CacheManager.CacheSizeResult.formatMB(sizes.total)
        }
    }

    private fun showLogoutDialog() {
        // performLogout runs only if the user presses the positive button; cancelling leaves
        // everything unchanged.
        AppDialog.confirm(
            context = this,
            title = "退出登录",
            message = "确定要退出登录吗？",
            positiveText = "确定",
            negativeText = "取消",
            onConfirm = ::performLogout
        )
    }

    private fun performLogout() {
        // The user is cleared before navigating, so LoginActivity starts in the logged-out state.
        PreferenceUtil.clearUser()
        showToast("已退出登录")
        val intent = Intent(this, LoginActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so Back from the login
            // screen cannot return to settings or other logged-in screens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun showToast(message: String) {
        AppToast.show(this, message, android.widget.Toast.LENGTH_SHORT)
    }
}
