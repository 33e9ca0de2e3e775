/*
 * Mirrors notification switches into the notification_prefs file and reacts to them. onCreate sets
 * each switch from prefs before attaching listeners, so the initial isChecked writes don't save
 * anything back. The master switch goes through setMaster, which saves the flag, schedules or
 * cancels InteractionNotificationWorker and refreshes the sub-group and DND visibility; on Android
 * 13+ without POST_NOTIFICATIONS it first asks through permissionLauncher. DND times are stored as
 * separate _hour and _min ints, read and written with the same defaults by pickTime and timeText.
 * The permission banners are recomputed from BackgroundPermissionChecker on every onResume and
 * after a permission result.
 */
package com.fendevex.live.ui.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.fendevex.live.databinding.ActivityNotificationSettingsBinding
import com.fendevex.live.utils.BackgroundPermissionChecker
import com.fendevex.live.utils.InteractionNotificationWorker

/**
 * 通知设置：总开关、互动子开关、直播预约提醒、免打扰时段，以及权限提示横幅。
 * 开关写入 notification_prefs，默认值与 InteractionNotificationWorker / LiveNotificationHelper 读取时一致。
 */
class NotificationSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationSettingsBinding

    /**
     * Lazy so the Context is only used once the activity exists; it is first read in onCreate.
     */
    private val prefs by lazy { getSharedPreferences("notification_prefs", MODE_PRIVATE) }

    // 通知权限申请结果：允许则开启总开关，拒绝则退回关闭
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) setMaster(true) else binding.switchMaster.isChecked = false
        // On denial, unchecking the switch fires its listener with false, which runs
        // setMaster(false): false is saved and the worker is cancelled.
        refreshBanners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        // The defaults are: master, like and DND off; comment, fan and reservation on.
        binding.switchMaster.isChecked = prefs.getBoolean("notif_master", false)
        binding.switchComment.isChecked = prefs.getBoolean("notif_comment", true)
        binding.switchLike.isChecked = prefs.getBoolean("notif_like", false)
        binding.switchFan.isChecked = prefs.getBoolean("notif_fan", true)
        binding.switchLiveReservation.isChecked = prefs.getBoolean("notif_live_reservation", true)
        binding.switchDnd.isChecked = prefs.getBoolean("notif_dnd", false)
        binding.tvLiveReservationDesc.text = "预约的赛事开播前15分钟提醒"

        binding.switchMaster.setOnCheckedChangeListener { _, on ->
            // Android 13+ 开启前先申请通知权限
            if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                // The switch stays visually on, but nothing is saved until the permission result
                // arrives.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                setMaster(on)
            }
        }
        binding.switchComment.setOnCheckedChangeListener { _, on -> save("notif_comment", on) }
        binding.switchLike.setOnCheckedChangeListener { _, on -> save("notif_like", on) }
        binding.switchFan.setOnCheckedChangeListener { _, on -> save("notif_fan", on) }
        binding.switchLiveReservation.setOnCheckedChangeListener { _, on -> save("notif_live_reservation", on) }
        binding.switchDnd.setOnCheckedChangeListener { _, on ->
            save("notif_dnd", on)
            updateDndViews()
        }
        // The default DND window is 22:00 to 08:00, with minutes defaulting to 0.
        binding.rowDndStart.setOnClickListener { pickTime("notif_dnd_start", 22) }
        binding.rowDndEnd.setOnClickListener { pickTime("notif_dnd_end", 8) }

        // 通知权限与后台权限都在本应用的系统详情页中开启
        binding.btnGoToSettings.setOnClickListener { openAppSettings() }
        binding.btnBgPermissionFix.setOnClickListener { openAppSettings() }

        // These initial renders are needed because the listeners did not fire for the values
        // loaded above.
        updateMasterViews()
        updateDndViews()
    }

    /** 从系统设置返回时刷新权限横幅 */
    override fun onResume() {
        super.onResume()
        refreshBanners()
    }

    private fun setMaster(on: Boolean) {
        save("notif_master", on)
        if (on) InteractionNotificationWorker.schedule(this) else InteractionNotificationWorker.cancel(this)
        updateMasterViews()
    }

    private fun updateMasterViews() {
        // This reads back from prefs rather than taking a parameter. Since apply() updates the
        // in-memory map at once, the value just saved is already visible here.
        val on = prefs.getBoolean("notif_master", false)
        binding.tvMasterStatus.text = if (on) "已开启" else "已关闭"
        binding.layoutSubGroups.visibility = if (on) View.VISIBLE else View.GONE
        binding.cardDnd.visibility = if (on) View.VISIBLE else View.GONE
    }

    private fun updateDndViews() {
        val start = timeText("notif_dnd_start", 22)
        val end = timeText("notif_dnd_end", 8)
        binding.tvDndStart.text = start
        binding.tvDndEnd.text = end
        val on = prefs.getBoolean("notif_dnd", false)
        // With the defaults this reads "22:00 - 08:00".
        binding.tvDndStatus.text = if (on) "$start - $end" else "已关闭"
        binding.layoutDndTime.visibility = if (on) View.VISIBLE else View.GONE
    }

    private fun refreshBanners() {
        val result = BackgroundPermissionChecker.check(this)
        binding.bannerPermissionDenied.visibility =
            if (result.notification == BackgroundPermissionChecker.Status.DENIED) View.VISIBLE else View.GONE
        // The background banner shows whenever anything is not fully granted. The denied banner
        // shows only when the notification status is DENIED.
        binding.bannerBgPermission.visibility = if (result.allGranted) View.GONE else View.VISIBLE
        binding.tvBgPermissionTitle.text = "后台权限未完全开启，可能收不到提醒"
        binding.tvBgPermissionDetail.text = result.summary()
    }

    /** prefix 为 notif_dnd_start / notif_dnd_end，分别写入 _hour 与 _min */
    private fun pickTime(prefix: String, defaultHour: Int) {
        // The final true selects a 24-hour picker. It opens at the stored time or the default hour
        // with minute 0, and saves both ints before redrawing.
        TimePickerDialog(this, { _, hour, minute ->
            prefs.edit().putInt("${prefix}_hour", hour).putInt("${prefix}_min", minute).apply()
            updateDndViews()
        }, prefs.getInt("${prefix}_hour", defaultHour), prefs.getInt("${prefix}_min", 0), true).show()
    }

    /**
     * Zero-padded, so hour 8 and minute 5 give "08:05".
     */
    private fun timeText(prefix: String, defaultHour: Int) =
        "%02d:%02d".format(prefs.getInt("${prefix}_hour", defaultHour), prefs.getInt("${prefix}_min", 0))

    /**
     * apply() writes to disk asynchronously but updates reads immediately.
     */
    private fun save(key: String, on: Boolean) = prefs.edit().putBoolean(key, on).apply()

    private fun openAppSettings() {
        // The "package:" URI opens this app's own system details page.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }
}
