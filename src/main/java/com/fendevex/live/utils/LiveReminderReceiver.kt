/*
 * Posts the match reminder notification when it receives a broadcast carrying "match_id" and
 * "match_title" extras. It reads the same preferences file and switches as LiveNotificationHelper
 * and stops unless both are on, except for matchId 88888, which gets test text. It makes sure the
 * shared channel exists and posts with matchId as the notification id.
 */
package com.fendevex.live.utils

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.fendevex.live.R

/**
 * 赛事开播前15分钟提醒接收器
 */
class LiveReminderReceiver : BroadcastReceiver() {

    companion object {
        /**
         * LiveNotificationHelper keeps its key and file constants private, so these copies must be
         * kept equal to them by hand.
         */
        private const val TAG         = "LiveNotif"
        private const val CHANNEL_ID  = "live_reservation_channel"
        private const val PREFS_NAME  = "notification_prefs"
        private const val KEY_MASTER  = "notif_master"
        private const val KEY_LIVE    = "notif_live_reservation"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields 0, which is treated as an ordinary match and posted under id 0.
        val matchId    = intent.getIntExtra("match_id", 0)
        val matchTitle = intent.getStringExtra("match_title") ?: "赛事直播"

        Log.d(TAG, "─── LiveReminderReceiver.onReceive ───")
        Log.d(TAG, "  matchId=$matchId  title=$matchTitle")

        // 检查通知开关（测试 matchId=88888 跳过检查）
        val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val master = sp.getBoolean(KEY_MASTER, false)
        val live   = sp.getBoolean(KEY_LIVE, true)
        Log.d(TAG, "  master=$master  live=$live")

        // Only the test id bypasses the switches; every other id needs both master and live on.
        if (matchId != 88888 && (!master || !live)) {
            Log.w(TAG, "  ⚠️ 通知开关未开启，跳过")
            return
        }

        // Safe to call every time because it returns early once the channel exists, and it
        // guarantees the channel is there before posting on API 26+.
        LiveNotificationHelper.createNotificationChannel(context)

        val isTest = matchId == 88888
        val title  = if (isTest) "✅ 闹钟测试成功！" else "直播即将开始 🎱"
        val text   = if (isTest)
            "AlarmManager 正常工作，定时提醒不会被拦截"
        else
            "$matchTitle 将在15分钟后开播，点击进入直播间"

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_play_circle)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Using matchId as the id means a second reminder for the same match replaces the first;
        // the test id 88888 is shared with the worker's test notification.
        nm.notify(matchId, notification)
        Log.d(TAG, "  ✅ 通知已发送 matchId=$matchId")
    }
}
