/*
 * Runs once at process start-up to set up preferences and the notification channel. It then
 * re-schedules the interaction notification work, but only when a stored user token exists and the
 * master notification switch is on.
 */
package com.fendevex.live

import android.app.Application
import com.fendevex.live.utils.InteractionNotificationWorker
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.flow.MutableSharedFlow

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // 初始化偏好设置工具
        PreferenceUtil.init(this)
        // 创建通知渠道
        InteractionNotificationWorker.createNotificationChannel(this)
        // APP启动时如果用户已登录且开启了推送，重新调度任务
        val prefs = getSharedPreferences("notification_prefs", MODE_PRIVATE)
        // The switch defaults to false, so no work is scheduled until the setting has been
        // written.
        val enabled = prefs.getBoolean("notif_master", false)
        if (!PreferenceUtil.getUserToken().isNullOrEmpty() && enabled) {
            InteractionNotificationWorker.schedule(this)
        }
    }

    companion object {
        // Token过期事件流
        val tokenExpiredFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    }
}
