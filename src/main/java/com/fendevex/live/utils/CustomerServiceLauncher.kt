/*
 * Opens the customer service link. It first tries an ACTION_VIEW intent limited to the
 * WECHAT_PACKAGE app. If that fails, it sends the same link with no package, so any browsable
 * handler can take it. A message is shown only when both attempts fail.
 */
package com.fendevex.live.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * 客服拉起：优先微信客服链接，微信不可用时用默认浏览器打开。
 */
object CustomerServiceLauncher {
    const val URL = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    fun open(context: Context) {
        val uri = Uri.parse(URL)
        val wx = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(WECHAT_PACKAGE)
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        addNewTaskFlagIfNeeded(wx, context)
        if (tryStartActivity(context, wx)) return

        val browser = Intent(Intent.ACTION_VIEW, uri).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        addNewTaskFlagIfNeeded(browser, context)
        if (!tryStartActivity(context, browser)) {
            AppToast.show(context, "暂时无法打开客服", Toast.LENGTH_SHORT)
        }
    }

    /**
     * A non-Activity context, such as the application context, cannot start an activity without
     * FLAG_ACTIVITY_NEW_TASK. An Activity context launches into its own task instead.
     */
    private fun addNewTaskFlagIfNeeded(intent: Intent, context: Context) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Returns false instead of throwing when no app handles the intent or the start is refused, so
     * open can fall through to the next option.
     */
    private fun tryStartActivity(context: Context, intent: Intent): Boolean {
        return try {
            context.startActivity(intent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        } catch (_: SecurityException) {
            false
        }
    }
}
