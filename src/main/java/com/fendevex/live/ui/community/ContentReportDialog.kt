/*
 * Shows a two-step moderation menu for a post: the first dialog offers report, block author or
 * cancel, and report opens a second dialog listing ReportTypes.ALL. Both dialogs only collect the
 * user's choice. The requests themselves run through the caller's suspend lambdas on the caller's
 * scope, and their outcome is shown as toasts.
 */
package com.fendevex.live.ui.community

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendevex.live.databinding.DialogPostMenuBinding
import com.fendevex.live.databinding.DialogReportBinding
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 举报 / 拉黑弹窗：先选"举报"或"拉黑作者"；举报时再选举报类型并提交。
 * authorUserId / postId name the target; the network work is done by the caller's onSubmit and onBlock.
 */
object ContentReportDialog {

    /**
     * onBlocked runs only after onBlock returns without throwing; a failure only shows a toast.
     */
    fun show(
        activity: Activity,
        scope: CoroutineScope,
        authorUserId: Int,
        postId: Int,
        onSubmit: suspend (ReportType) -> Any,
        onBlock: suspend () -> Any,
        onBlocked: () -> Unit
    ) {
        val menu = DialogPostMenuBinding.inflate(activity.layoutInflater)
        val dialog = overlayDialog(activity, menu.root)
        menu.btnCancel.setOnClickListener { dialog.dismiss() }
        menu.btnReport.setOnClickListener {
            // The menu closes before the next dialog opens, so only one overlay is on screen at a
            // time.
            dialog.dismiss()
            showReportTypes(activity, scope, onSubmit)
        }
        menu.btnBlock.setOnClickListener {
            dialog.dismiss()
            // Launched on the caller's scope, so the request outlives the dismissed menu but is
            // cancelled along with that scope.
            scope.launch {
                try {
                    onBlock()
                    activity.showToast("已拉黑")
                    onBlocked()
                } catch (e: Exception) {
                    activity.showToast("操作失败: ${e.message}")
                }
            }
        }
        dialog.show()
    }

    private fun showReportTypes(activity: Activity, scope: CoroutineScope, onSubmit: suspend (ReportType) -> Any) {
        val report = DialogReportBinding.inflate(activity.layoutInflater)
        val dialog = overlayDialog(activity, report.root)
        // Set by the adapter's selection callback and null until the user picks a type.
        var selected: ReportType? = null
        report.rvReportTypes.layoutManager = LinearLayoutManager(activity)
        report.rvReportTypes.adapter = ReportTypeAdapter(ReportTypes.ALL) { selected = it }
        report.btnCloseReport.setOnClickListener { dialog.dismiss() }
        report.btnCancelReport.setOnClickListener { dialog.dismiss() }
        report.btnSubmitReport.setOnClickListener {
            // Copied to a val so the null check holds inside the launched coroutine, even if the
            // selection changes meanwhile.
            val type = selected
            if (type == null) {
                activity.showToast("请选择举报类型")
                return@setOnClickListener
            }
            // The dialog stays open on failure, so the user can submit again.
            scope.launch {
                try {
                    onSubmit(type)
                    activity.showToast("举报成功，我们会尽快处理")
                    dialog.dismiss()
                } catch (e: Exception) {
                    activity.showToast("举报失败: ${e.message}")
                }
            }
        }
        dialog.show()
    }

    /**
     * The layouts are full-screen overlays with their panel at the bottom.
     */
    private fun overlayDialog(activity: Activity, view: View): Dialog =
        Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar).apply { setContentView(view) }
}
