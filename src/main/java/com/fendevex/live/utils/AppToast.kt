/*
 * Shows a Toast; duration is passed unchanged to Toast.makeText.
 */
package com.fendevex.live.utils

import android.content.Context
import android.widget.Toast

/**
 * 全局 Toast 入口
 */
object AppToast {

    fun show(context: Context, message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
