/*
 * Thin wrappers over AppCompat AlertDialog.Builder that build and show a dialog in one call.
 * Nothing is returned, so callers cannot dismiss the dialog themselves.
 */
package com.fendevex.live.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * 通用对话框：确认框与选项列表。
 */
object AppDialog {

    /**
     * 确认对话框：确认按钮执行 onConfirm，取消按钮执行 onCancel（未给出时仅关闭）。
     * 给出 neutralText 时多一个只关闭对话框的中间按钮。
     */
    fun confirm(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        neutralText: String? = null,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onConfirm() }
            .setNegativeButton(negativeText) { _, _ -> onCancel?.invoke() }
        // A null listener means the neutral button only dismisses, as AlertDialog does after any
        // button click.
        if (neutralText != null) builder.setNeutralButton(neutralText, null)
        builder.show()
    }

    /**
     * 选项列表对话框：点选后以所选下标回调 onSelect。
     */
    fun options(context: Context, items: List<String>, onSelect: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray()) { _, which -> onSelect(which) }
            .show()
    }
}
