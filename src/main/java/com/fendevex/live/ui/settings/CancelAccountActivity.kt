/*
 * This is the second confirmation screen for deleting the account. It shows the bound phone
 * masked, sends a verification code with a 60-second resend countdown, and runs the deletion only
 * after a confirmation dialog. Deletion first checks the code, the agreement checkbox and the
 * stored token, then calls cancelAccount. On success it clears the stored user and opens
 * LoginActivity in a new task. On failure it restores the confirm button. isLoading and the
 * disabled button block repeat submissions while a request is in flight.
 */
package com.fendevex.live.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.CancelAccountRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.SendCodeRequest
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil

import kotlinx.coroutines.launch

/**
 * 注销账号二次确认页
 */
class CancelAccountActivity : AppCompatActivity() {

    private lateinit var tvPhone: TextView
    private lateinit var etCode: EditText
    private lateinit var btnSendCode: TextView
    private lateinit var btnConfirmCancel: TextView
    private lateinit var btnKeepAccount: TextView
    private lateinit var cbAgreement: CheckBox

    private var isLoading = false
    /**
     * The timer is kept so that a new countdown cancels the previous one, and so onDestroy can
     * stop it before onTick touches views of a finished activity.
     */
    private var codeCountdown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_account)

        initViews()
        setupToolbar()
        setupPhone()
        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        codeCountdown?.cancel()
    }

    private fun initViews() {
        tvPhone          = findViewById(R.id.tvPhone)
        etCode           = findViewById(R.id.etCode)
        btnSendCode      = findViewById(R.id.btnSendCode)
        btnConfirmCancel = findViewById(R.id.btnConfirmCancel)
        btnKeepAccount   = findViewById(R.id.btnKeepAccount)
        cbAgreement      = findViewById(R.id.cbAgreement)
    }

    private fun setupToolbar() {
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }

    private fun setupPhone() {
        val phone = PreferenceUtil.getPhone()
        // maskPhone keeps the first three characters and everything from index 7, so 13812345678
        // becomes 138****5678. Numbers shorter than 11 characters are shown as is, and a null or
        // empty phone shows the placeholder.
        tvPhone.text = if (!phone.isNullOrEmpty()) maskPhone(phone) else "未绑定手机"
    }

    private fun setupClickListeners() {
        btnSendCode.setOnClickListener      { sendCode() }
        btnConfirmCancel.setOnClickListener { showConfirmDialog() }
        btnKeepAccount.setOnClickListener   { finish() }
    }

    // ────────────────── 发送验证码 ──────────────────

    private fun sendCode() {
        val phone = PreferenceUtil.getPhone()
        if (phone == null) {
            showToast("未绑定手机号，无法发送验证码")
            return
        }
        // The countdown starts only if sendCode returns without throwing. Any exception shows a
        // generic failure message and leaves the send button enabled.
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.sendCode(SendCodeRequest(phone))
                startCountdown()
                showToast("验证码已发送至 ${maskPhone(phone)}")
            } catch (e: Exception) {
                showToast("发送失败，请稍后重试")
            }
        }
    }

    // ────────────────── 二次确认弹窗 ──────────────────

    private fun showConfirmDialog() {
        AppDialog.confirm(
            context = this,
            title = "确认注销账号",
            message = "注销后账号数据将永久删除且无法恢复，确定要注销吗？",
            positiveText = "确认注销",
            negativeText = "我再想想",
            onConfirm = { confirmCancelAccount() }
        )
    }

    private fun confirmCancelAccount() {
        // Checks run in order, and the first failure shows its toast and stops. For example, "123"
        // gets the format message even if the checkbox is unchecked.
        val code = etCode.text.toString().trim()

        if (code.isEmpty())    { showToast("请输入验证码");          return }
        if (code.length < 4)   { showToast("验证码格式不正确");       return }
        if (!cbAgreement.isChecked) { showToast("请先勾选并同意《账号注销协议》"); return }
        if (PreferenceUtil.getUserToken() == null) { showToast("登录已过期，请重新登录"); return }
        // isLoading is set before the request and reset only in the catch block, because a
        // successful deletion finishes the activity.
        if (isLoading) return

        isLoading = true
        btnConfirmCancel.isEnabled = false
        btnConfirmCancel.alpha     = 0.6f
        btnConfirmCancel.text      = "注销中..."

        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.cancelAccount(CancelAccountRequest(code))
                showToast("账号已注销")
                PreferenceUtil.clearUser()
                // 跳转登录页并清空任务栈
                val intent = Intent(this@CancelAccountActivity, LoginActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                    // cannot return to screens from the deleted session.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                finish()
            } catch (e: Exception) {
                // The exception's own message is shown when it has one. Otherwise the fallback
                // text is used.
                showToast(e.message ?: "注销失败，请稍后重试")
                isLoading = false
                btnConfirmCancel.isEnabled = true
                btnConfirmCancel.alpha     = 1f
                btnConfirmCancel.text      = "确认注销账号"
            }
        }
    }

    // ────────────────── 验证码倒计时 ──────────────────

    private fun startCountdown() {
        codeCountdown?.cancel()
        btnSendCode.isEnabled = false
        // The timer runs 60 seconds with 1-second ticks, and integer division truncates the label,
        // so 59999 ms shows "59s后重发". onFinish restores the label and re-enables sending.
        codeCountdown = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(ms: Long) { btnSendCode.text = "${ms / 1000}s后重发" }
            override fun onFinish()       { btnSendCode.text = "获取验证码"; btnSendCode.isEnabled = true }
        }.start()
    }

    // ────────────────── 工具 ──────────────────

    private fun maskPhone(phone: String): String =
        if (phone.length >= 11) "${phone.substring(0, 3)}****${phone.substring(7)}" else phone

    private fun showToast(msg: String) = AppToast.show(this, msg, 0)
}
