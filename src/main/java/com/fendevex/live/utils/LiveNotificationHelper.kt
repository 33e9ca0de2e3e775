/*
 * Schedules and posts "live is about to start" reminders through WorkManager, and provides test
 * helpers that post at once or after ten seconds. createNotificationChannel registers the one
 * high-importance channel that every notification here, in LiveReminderWorker and in
 * LiveReminderReceiver posts to, and the senders call it before posting. scheduleReminder checks
 * the two SharedPreferences switches and the system notification setting, then enqueues a one-time
 * LiveReminderWorker under a unique work name built from matchId. cancelReminder drops that work
 * by the same name. The worker reads the same switches again when it fires.
 */
package com.fendevex.live.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fendevex.live.R
import java.util.concurrent.TimeUnit

object LiveNotificationHelper {

    private const val TAG          = "LiveNotif"
    /**
     * Public because LiveReminderWorker builds its notifications on this same channel id.
     */
    const val CHANNEL_ID           = "live_reservation_channel"
    private const val CHANNEL_NAME = "直播开播提醒"

    /**
     * This file name and the two keys below are repeated as literals in LiveReminderWorker and
     * LiveReminderReceiver, so all three must change together.
     */
    private const val PREFS_NAME  = "notification_prefs"
    private const val KEY_MASTER  = "notif_master"
    private const val KEY_LIVE    = "notif_live_reservation"

    /** WorkManager 任务 tag 前缀，每个预约用 matchId 区分 */
    private fun workTag(matchId: Int) = "live_reminder_$matchId"

    /** 开播前多少毫秒提醒，提前 15 分钟 */
    private const val REMIND_BEFORE_MS = 15 * 60 * 1000L

    // ─────────────────────────────────────────────────────────────────────────
    // 创建通知渠道（Android 8.0+ 必须，幂等）
    // ─────────────────────────────────────────────────────────────────────────

    fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26 (O); on older versions nothing is created
        // and each notification's builder priority applies instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Returns early once the channel exists, so editing the name, description or importance
        // below does not update a channel already created on a device.
        if (manager.getNotificationChannel(CHANNEL_ID) != null) return
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
                description = "预约的赛事开播前15分钟推送提醒"
                enableVibration(true)
            }
        )
        Log.d(TAG, "✅ 通知渠道已创建: $CHANNEL_ID")
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 调度预约提醒 —— WorkManager，开播前15分钟触发
    // ─────────────────────────────────────────────────────────────────────────

    fun scheduleReminder(
        context: Context,
        matchId: Int,
        matchTitle: String,
        liveStartTime: Long
    ) {
        Log.d(TAG, "─── scheduleReminder() 被调用 ───")
        Log.d(TAG, "  matchId=$matchId  title=$matchTitle")
        Log.d(TAG, "  liveStartTime=$liveStartTime  now=${System.currentTimeMillis()}")

        // The master switch defaults to false and the live switch defaults to true, so a user who
        // never opened the settings gets no reminder scheduled.
        if (!isLiveNotifEnabled(context)) {
            Log.w(TAG, "  ⚠️ 通知开关未开启，放弃  (master=${isMasterEnabled(context)}, live=${isLiveSwEnabled(context)})")
            return
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Log.w(TAG, "  ⚠️ 系统通知权限被拒，放弃")
            return
        }

        // Example: if the live starts 3,600,000 ms from now, notifyAt is 900,000 ms earlier and
        // delay is 2,700,000 ms, which logs as 45 minutes.
        val notifyAt = liveStartTime - REMIND_BEFORE_MS
        val delay = notifyAt - System.currentTimeMillis()
        Log.d(TAG, "  remindAt=$notifyAt  距现在 ${delay / 60000} 分钟后触发")

        // This also drops matches starting within the next 15 minutes; no immediate notification
        // is posted in their place.
        if (delay <= 0) {
            Log.w(TAG, "  ⚠️ 时间已过，放弃")
            return
        }

        // These keys are the ones LiveReminderWorker.doWork reads back; the title is shown in the
        // notification text.
        val inputData = Data.Builder()
            .putInt(LiveReminderWorker.KEY_MATCH_ID, matchId)
            .putString(LiveReminderWorker.KEY_MATCH_TITLE, matchTitle)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<LiveReminderWorker>()
            .setInputData(inputData)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(workTag(matchId))
            .build()

        // One unique name per matchId with REPLACE means scheduling the same match again cancels
        // the pending work and restarts the timer with the new delay, while different matches stay
        // queued side by side.
        WorkManager.getInstance(context).enqueueUniqueWork(
            workTag(matchId),
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
        Log.d(TAG, "  ✅ WorkManager 任务已入队，matchId=$matchId，将在 ${delay / 60000} 分钟后触发")
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 取消预约提醒
    // ─────────────────────────────────────────────────────────────────────────

    fun cancelReminder(context: Context, matchId: Int) {
        Log.d(TAG, "cancelReminder() matchId=$matchId")
        // Cancels by the unique name given at enqueue time; if nothing is pending this does
        // nothing, and an already posted notification stays visible.
        WorkManager.getInstance(context).cancelUniqueWork(workTag(matchId))
        Log.d(TAG, "  ✅ WorkManager 任务已取消")
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 测试通知（立即发送）
    // ─────────────────────────────────────────────────────────────────────────

    fun sendTestNotification(context: Context) {
        Log.d(TAG, "─── sendTestNotification() 被调用 ───")
        createNotificationChannel(context)
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Log.w(TAG, "  ⚠️ 系统权限被拒，无法发送")
            return
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_play_circle)
            .setContentTitle("通知测试 ✅")
            .setContentText("如果你看到这条消息，说明通知渠道完全正常！")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A fixed id, so repeated tests replace the previous test notification instead of
        // stacking.
        nm.notify(99999, notification)
        Log.d(TAG, "  ✅ 测试通知已发送")
    }

    /** 用于调试：10 秒后通过 WorkManager 发测试通知 */
    fun scheduleTestAlarm(context: Context) {
        Log.d(TAG, "─── scheduleTestAlarm() WorkManager 10秒后触发 ───")
        createNotificationChannel(context)
        // matchId 88888 makes LiveReminderWorker skip the switch check and use its test title and
        // text.
        val inputData = Data.Builder()
            .putInt(LiveReminderWorker.KEY_MATCH_ID, 88888)
            .putString(LiveReminderWorker.KEY_MATCH_TITLE, "WorkManager 测试（10秒）")
            .build()
        val workRequest = OneTimeWorkRequestBuilder<LiveReminderWorker>()
            .setInputData(inputData)
            .setInitialDelay(10, TimeUnit.SECONDS)
            .addTag("live_reminder_test")
            .build()
        // A separate unique name, so the test never replaces a real match reminder; REPLACE
        // restarts the ten-second wait if called again.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "live_reminder_test",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
        Log.d(TAG, "  ✅ WorkManager 测试任务已入队，10 秒后触发")
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 私有：读取开关
    // ─────────────────────────────────────────────────────────────────────────

    private fun isLiveNotifEnabled(context: Context): Boolean {
        val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Both switches must be on; either one off blocks scheduling.
        return sp.getBoolean(KEY_MASTER, false) && sp.getBoolean(KEY_LIVE, true)
    }
    /**
     * Read only for the diagnostic log line when scheduling is refused.
     */
    private fun isMasterEnabled(context: Context)  = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_MASTER, false)
    private fun isLiveSwEnabled(context: Context)  = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_LIVE, true)
}
