/*
 * Periodic background job that turns unread interaction messages from the server into system
 * notifications. schedule registers one unique 15-minute job that runs only when a network is
 * available. Each doWork run passes a chain of gates: system permission, master switch, type
 * switches, quiet hours and login token. It stops with success at the first gate that fails.
 * Otherwise it fetches unread messages, posts those above the stored ID boundary whose type switch
 * is on, and saves the new highest ID in the same preferences file.
 */
package com.fendevex.live.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.UserMessage
import com.fendevex.live.ui.profile.MessageCenterActivity

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * 互动消息系统通知 Worker
 *
 * 功能：轮询后端未读消息列表，将评论、点赞、新粉丝等互动消息推送为系统通知。
 *
 * 设计要点：
 * 1. 每15分钟执行一次（WorkManager最小周期），仅在有网络时执行
 * 2. 支持系统通知总开关 + 子开关（评论/点赞/新粉丝）+ 免打扰时段
 * 3. 仅推送上次已通知 ID 之后的新消息，避免重复推送
 * 4. 未登录时自动跳过
 */
class InteractionNotificationWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private const val TAG = "InteractionNotif"
        const val WORK_NAME = "interaction_notification_poll"
        // 互动消息专用通知渠道
        const val CHANNEL_ID = "interaction_channel"
        private const val CHANNEL_NAME = "互动消息提醒"
        // SharedPreferences 持久化上次已推送的消息 ID
        private const val PREFS_NAME = "notification_prefs"
        /**
         * Highest message ID already handled. doWork reads it with a default of 0, so on a first
         * run every message with a positive ID counts as new.
         */
        private const val KEY_LAST_NOTIFIED_ID = "interaction_last_notified_id"
        /**
         * The switch and quiet-hours keys are only read in this class. Their defaults are applied
         * where they are read, in doWork and isInDndWindow.
         */
        private const val KEY_MASTER = "notif_master"
        private const val KEY_COMMENT = "notif_comment"
        private const val KEY_LIKE = "notif_like"
        private const val KEY_FAN = "notif_fan"
        private const val KEY_DND = "notif_dnd"
        private const val KEY_DND_START_HOUR = "notif_dnd_start_hour"
        private const val KEY_DND_START_MIN = "notif_dnd_start_min"
        private const val KEY_DND_END_HOUR = "notif_dnd_end_hour"
        private const val KEY_DND_END_MIN = "notif_dnd_end_min"

        /**
         * 注册周期任务（每15分钟轮询一次）
         */
        fun schedule(context: Context) {
            // 15 minutes is the shortest period WorkManager accepts for periodic work. The
            // CONNECTED constraint holds each run back until a network is available.
            val request = PeriodicWorkRequestBuilder<InteractionNotificationWorker>(15, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag(WORK_NAME)
                .build()

            // KEEP leaves an already enqueued job with this name untouched, so calling schedule on
            // every launch does not reset its timing. A changed request only takes effect after
            // cancel.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
            Log.d(TAG, "✅ 互动消息轮询 Worker 已注册（每15分钟）")
        }

        /**
         * 取消周期任务
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            Log.d(TAG, "❌ 互动消息轮询 Worker 已取消")
        }

        /**
         * 创建通知渠道（Android 8.0+）
         */
        fun createNotificationChannel(context: Context) {
            // Channels exist only from Android 8.0. On older versions nothing is created, and the
            // builder's priority and defaults control how notifications appear.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // 若渠道已存在且重要性≥IMPORTANCE_HIGH，不再重建（防止每次App启动都刷渠道）
                val existing = manager.getNotificationChannel(CHANNEL_ID)
                if (existing != null && existing.importance >= NotificationManager.IMPORTANCE_HIGH) return
                // 渠道不存在或重要性低于IMPORTANCE_HIGH时，删除旧渠道并重建
                // 渠道重要性一旦设定，代码无法修改，必须删除重建
                if (existing != null) manager.deleteNotificationChannel(CHANNEL_ID)
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    // IMPORTANCE_HIGH：弹出横幅 + 播放声音
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = "评论、点赞、新粉丝等互动消息提醒"
                    enableVibration(true)   // 开启震动
                    enableLights(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
                manager.createNotificationChannel(channel)
                Log.d(TAG, "✅ 互动消息通知渠道已创建")
            }
        }
    }

    /**
     * Every skip returns success, so WorkManager counts the period as done and runs again next
     * period. Only an exception during the fetch-and-notify block returns retry.
     */
    override fun doWork(): Result {
        Log.d(TAG, "─── InteractionNotificationWorker.doWork() ───")

        // 1. 检查系统通知权限
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Log.w(TAG, "⚠️ 系统通知权限被拒，跳过")
            return Result.success()
        }

        // 2. 读取通知偏好
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The master switch defaults to off, so nothing is posted until true has been stored for
        // it.
        val masterOn = prefs.getBoolean(KEY_MASTER, false)
        if (!masterOn) {
            Log.w(TAG, "⚠️ 总开关未开启，跳过")
            return Result.success()
        }

        // When no value is stored, comments and fans default to on and likes to off.
        val commentOn = prefs.getBoolean(KEY_COMMENT, true)
        val likeOn    = prefs.getBoolean(KEY_LIKE, false)
        val fansOn    = prefs.getBoolean(KEY_FAN, true)

        if (!commentOn && !likeOn && !fansOn) {
            Log.w(TAG, "⚠️ 互动消息子开关全部关闭，跳过")
            return Result.success()
        }

        // 3. 检查免打扰时段
        if (isInDndWindow(prefs)) {
            Log.w(TAG, "⚠️ 当前处于免打扰时段，跳过")
            return Result.success()
        }

        // 4. 获取Token
        val token = PreferenceUtil.getUserToken()
        if (token.isNullOrEmpty()) {
            Log.w(TAG, "⚠️ 未登录，跳过")
            return Result.success()
        }

        // 5. 拉取未读消息
        return runBlocking(Dispatchers.IO) {
            try {
                val response = RetrofitClient.apiService.getUserMessages(
                    pageSize = 50,
                    isRead = 0
                )
                // 读取上次推送边界 ID
                val lastNotifiedId = prefs.getInt(KEY_LAST_NOTIFIED_ID, 0)
                Log.d(TAG, "拉取到 ${response.messages.size} 条未读消息，lastNotifiedId=$lastNotifiedId")

                // 过滤：只处理上次已通知 ID 之后的消息，按 ID 升序
                val newMessages = response.messages
                    .filter { it.id > lastNotifiedId }
                    .sortedBy { it.id }

                if (newMessages.isEmpty()) {
                    Log.d(TAG, "没有新的互动消息")
                    // runBlocking takes a non-inline lambda, so a labelled return is needed. It
                    // exits before the channel is created and before the stored boundary changes.
                    return@runBlocking Result.success()
                }

                // Runs on every pass that has something to post, so a deleted or lower-importance
                // channel is rebuilt before notify.
                createNotificationChannel(context)

                var maxNotifiedId = lastNotifiedId
                for (msg in newMessages) {
                    // 根据消息类型判断是否需要推送 + 对应子开关
                    val shouldNotify = when (msg.type) {
                        "comment", "reply" -> commentOn
                        "like"             -> likeOn
                        "fan"              -> fansOn
                        else               -> false
                    }
                    if (shouldNotify) {
                        sendInteractionNotification(msg)
                    } else {
                        Log.d(TAG, "消息类型 ${msg.type} 开关关闭，跳过 id=${msg.id}")
                    }
                    // 无论是否推送，都更新最大ID（避免这些消息永远滞留）
                    maxNotifiedId = maxOf(maxNotifiedId, msg.id)
                }

                // 持久化已通知最大 ID
                prefs.edit().putInt(KEY_LAST_NOTIFIED_ID, maxNotifiedId).apply()
                Log.d(TAG, "✅ 本次推送完成，maxNotifiedId 更新为 $maxNotifiedId")
                Result.success()
            } catch (e: Exception) {
                Log.e(TAG, "拉取互动消息失败: ${e.message}")
                // retry asks WorkManager to rerun the job after its backoff delay instead of
                // waiting for the next period.
                Result.retry()
            }
        }
    }

    /**
     * 发送互动通知（根据消息类型设置不同图标）
     */
    private fun sendInteractionNotification(msg: UserMessage) {
        // 根据消息类型决定图标
        val (iconRes, notifTitle, notifContent) = when (msg.type) {
            "comment", "reply" -> Triple(R.drawable.ic_chat_bubble, msg.title, msg.content)
            "like"             -> Triple(R.drawable.ic_heart, msg.title, msg.content)
            "fan"              -> Triple(R.drawable.ic_person, msg.title, msg.content)
            else               -> Triple(R.drawable.ic_notifications, msg.title, msg.content)
        }

        // 点击跳转消息中心
        val intent = Intent(context, MessageCenterActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Using the message ID as request code keeps one PendingIntent per message. FLAG_IMMUTABLE
        // stops whoever receives it from changing it.
        val pendingIntent = PendingIntent.getActivity(
            context, msg.id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8.0 and later, the channel's importance, sound and vibration settings take
        // precedence over priority, defaults and vibrate set here. These builder values apply as
        // written only on older versions.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconRes)
            .setContentTitle(notifTitle)
            .setContentText(notifContent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notifContent))
            // IMPORTANCE_HIGH + PRIORITY_HIGH：通知横幅弹出+声音
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            // DEFAULT_ALL 自动继承：声音（使用系统默认铃声）、震动、呼吸灯
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // 震动节奏：先静0ms，再震180ms，停80ms，再震180ms（双击感，更醒目）
            .setVibrate(longArrayOf(0, 180, 80, 180))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        val notifManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The message ID doubles as the notification ID, so posting the same message again
        // replaces its earlier notification rather than adding a second one.
        notifManager.notify(msg.id, notification)
        Log.d(TAG, "✅ 推送互动通知: type=${msg.type}, id=${msg.id}, title=${notifTitle}")
    }

    /**
     * 检查当前是否处于免打扰时段
     */
    private fun isInDndWindow(prefs: SharedPreferences): Boolean {
        // Quiet hours apply only when their switch is stored as true. The default window is 22:00
        // to 08:00.
        if (!prefs.getBoolean(KEY_DND, false)) return false

        val startHour = prefs.getInt(KEY_DND_START_HOUR, 22)
        val startMin  = prefs.getInt(KEY_DND_START_MIN, 0)
        val endHour   = prefs.getInt(KEY_DND_END_HOUR, 8)
        val endMin    = prefs.getInt(KEY_DND_END_MIN, 0)

        val cal = Calendar.getInstance()
        // Times are compared as minutes since local midnight: 22:00 is 1320 and 08:00 is 480.
        val currentMin = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
        val dndStart   = startHour * 60 + startMin
        val dndEnd     = endHour * 60 + endMin

        // A start later than the end means the window wraps midnight. With 1320 to 480, 23:30
        // (1410) and 07:59 (479) are quiet, but 08:00 (480) is not. The end minute is excluded,
        // and equal start and end give an empty window.
        return if (dndStart <= dndEnd) {
            // 同日内（如 13:00-18:00）
            currentMin in dndStart until dndEnd
        } else {
            // 跨天（如 22:00-08:00）
            currentMin >= dndStart || currentMin < dndEnd
        }
    }
}
