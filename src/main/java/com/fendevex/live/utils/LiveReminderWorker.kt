/*
 * Runs once the delay set by LiveNotificationHelper elapses and posts the reminder notification
 * for one match. It takes the match id and title from the work's input data, reads the
 * notification switches again because they may have changed since scheduling, and exits quietly if
 * either is off. matchId 88888 skips that check and gets test wording. Every path returns success,
 * so WorkManager never retries a reminder.
 */
package com.fendevex.live.utils

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fendevex.live.R

/**
 * 赛事开播前15分钟提醒 Worker（WorkManager）
 */
class LiveReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val TAG = "LiveNotif"
        /**
         * Written by LiveNotificationHelper.scheduleReminder and scheduleTestAlarm; renaming
         * either key breaks the hand-off.
         */
        const val KEY_MATCH_ID    = "match_id"
        const val KEY_MATCH_TITLE = "match_title"
    }

    override fun doWork(): Result {
        // A missing id falls back to 0, which is handled as a normal match.
        val matchId    = inputData.getInt(KEY_MATCH_ID, 0)
        val matchTitle = inputData.getString(KEY_MATCH_TITLE) ?: "赛事直播"

        Log.d(TAG, "─── LiveReminderWorker.doWork ───")
        Log.d(TAG, "  matchId=$matchId  title=$matchTitle")

        // 检查通知开关（测试任务 matchId=88888 跳过检查）
        if (matchId != 88888) {
            // These literals must match LiveNotificationHelper's private PREFS_NAME, KEY_MASTER
            // and KEY_LIVE; the defaults (false, true) mirror its checks.
            val sp = context.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
            val master = sp.getBoolean("notif_master", false)
            val live   = sp.getBoolean("notif_live_reservation", true)
            Log.d(TAG, "  master=$master  live=$live")
            if (!master || !live) {
                Log.w(TAG, "  ⚠️ 通知开关未开启，跳过")
                // Success rather than failure or retry, so a reminder skipped because of the
                // switches is final and is not re-run later.
                return Result.success()
            }
        }

        // Returns early when the channel already exists, so this only matters if the channel is
        // missing when the work fires.
        LiveNotificationHelper.createNotificationChannel(context)

        val isTest  = matchId == 88888
        val title   = if (isTest) "✅ WorkManager 测试成功！" else "直播即将开始 🎱"
        val text    = if (isTest)
            "WorkManager 正常工作，划掉后台也能收到通知"
        else
            "$matchTitle 将在15分钟后开播，点击进入直播间"

        val notification = NotificationCompat.Builder(context, LiveNotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_play_circle)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // matchId as the notification id means a repeated reminder for one match replaces the
        // earlier one, while different matches show separately.
        nm.notify(matchId, notification)

        Log.d(TAG, "  ✅ WorkManager 通知已发送 matchId=$matchId")
        return Result.success()
    }
}
