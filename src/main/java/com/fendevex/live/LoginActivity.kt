/*
 * Runs a phone-number and SMS-code login screen: a valid number moves focus to the code field, the
 * send button asks the server for a code and starts a 60-second countdown, and a complete
 * six-digit code can trigger login without a tap. The fields isLoading, codeCountdown and
 * hasRequestedCode gate those steps so codes are not re-sent too early and duplicate logins are
 * not started. A successful login writes the token and profile through PreferenceUtil and replaces
 * the task with MainActivity. The companion object lets other screens check or clear the stored
 * login without opening this activity.
 */
package com.fendevex.live

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CodeLoginRequest
import com.fendevex.live.data.model.SendCodeRequest
import com.fendevex.live.data.model.User
import com.fendevex.live.databinding.ActivityLoginBinding
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    
    /**
     * Set when a login request starts and cleared only when it fails. On success it stays true
     * because the activity finishes.
     */
    private var isLoading = false
    /**
     * Seconds left before another code may be requested. A value above zero makes handleSendCode
     * return at once.
     */
    private var codeCountdown = 0
    /**
     * Kept so that a new countdown or onDestroy can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only after sendCode succeeds. Both the manual and the automatic login paths refuse to
     * run while it is false.
     */
    private var hasRequestedCode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        setupAgreementText()
    }

    private fun initViews() {
        // 关闭按钮
        binding.btnClose.setOnClickListener {
            closeLogin()
        }

        // 获取验证码
        binding.btnSendCode.setOnClickListener {
            handleSendCode()
        }

        // 登录
        binding.btnLogin.setOnClickListener {
            handleLogin()
        }

        // 帮助
        binding.tvHelp.setOnClickListener {
            showToast("如有问题，请联系客服")
        }

        // 第三方登录（暂不支持）
        binding.btnWechatLogin.setOnClickListener {
            showToast("微信登录功能开发中")
        }

        binding.btnQQLogin.setOnClickListener {
            showToast("QQ登录功能开发中")
        }
        
        // 输入框交互行为
        setupInputBehavior()
    }
    
    private fun setupInputBehavior() {
        // 手机号输入 11 位后自动跳转到验证码输入框
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The regex takes exactly 11 digits: a leading 1, then 3 to 9, then nine more. For
            // example, 13812345678 moves focus on, while 12345678901 fails on its second digit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phone = s?.toString() ?: ""
                if (phone.length == 11 && phone.matches(Regex("^1[3-9]\\d{9}$"))) {
                    // 手机号 11 位且格式正确，自动聚焦验证码输入框
                    binding.etCode.requestFocus()
                    // 显示键盘
                    showKeyboard(binding.etCode)
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // 验证码输入 6 位后自动触发登录
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val code = s?.toString() ?: ""
                // The automatic login runs only when all four conditions hold. Otherwise the user
                // must tap the login button, which reports the reason for any failure.
                if (code.length == 6 && code.all { it.isDigit() }) {
                    // 验证码 6 位，检查是否已同意协议
                    if (binding.cbAgree.isChecked && hasRequestedCode && !isLoading) {
                        hideKeyboard()
                        handleLogin()
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupAgreementText() {
        // Each label searched below must appear verbatim in this string. If one is missing,
        // indexOf returns -1 and setSpan throws.
        val fullText = "已阅读并同意 用户协议、隐私政策 以及 运营商协议"
        
        val spannableText = SpannableString(fullText)
        val linkColor = Color.parseColor("#4B5563")
        
        // 用户协议
        val userProtocolStart = fullText.indexOf("用户协议")
        val userProtocolEnd = userProtocolStart + "用户协议".length
        // The three spans differ only in the URL they open. updateDrawState draws each label bold,
        // in the link color and without an underline.
        val userProtocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreementUrl("https://app.example/agreement")
            }
            
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
        spannableText.setSpan(userProtocolSpan, userProtocolStart, userProtocolEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 隐私政策
        val privacyStart = fullText.indexOf("隐私政策")
        val privacyEnd = privacyStart + "隐私政策".length
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreementUrl("https://app.example/privacy")
            }
            
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
        spannableText.setSpan(privacySpan, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 运营商协议
        val operatorStart = fullText.indexOf("运营商协议")
        val operatorEnd = operatorStart + "运营商协议".length
        val operatorSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openAgreementUrl("https://wap.cmpassport.com/resources/html/contract.html")
            }
            
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = false
                ds.isFakeBoldText = true
            }
        }
        spannableText.setSpan(operatorSpan, operatorStart, operatorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        binding.tvAgreementFull.text = spannableText
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        binding.tvAgreementFull.movementMethod = LinkMovementMethod.getInstance()
        // Remove default link highlighting on click
        binding.tvAgreementFull.highlightColor = Color.TRANSPARENT
    }

    /**
     * Checks the number in order (empty, then format, then countdown) before any network call.
     */
    private fun handleSendCode() {
        val phone = binding.etPhone.text.toString().trim()

        // 验证手机号
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }

        if (!phone.matches(Regex("^1[3-9]\\d{9}$"))) {
            showToast("请输入正确的手机号格式")
            return
        }

        // A value above zero means a countdown is still running, so the tap does nothing.
        if (codeCountdown > 0) {
            return
        }

        lifecycleScope.launch {
            try {
                // Disabling the button blocks repeat taps while the request is in flight. On
                // success it stays disabled until the countdown's onFinish re-enables it.
                binding.btnSendCode.isEnabled = false
                
                RetrofitClient.apiService.sendCode(SendCodeRequest(phone))
                
                showToast("验证码已发送")
                hasRequestedCode = true
                
                // 开始倒计时
                startCountdown()
                
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception message is shown when present; otherwise a generic failure text is
                // shown.
                showToast(e.message ?: "发送验证码失败")
                binding.btnSendCode.isEnabled = true
            }
        }
    }

    private fun startCountdown() {
        // Set before the timer starts so the handleSendCode guard takes effect immediately, not
        // only after the first tick.
        codeCountdown = 60
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left shows "59s". onFinish then resets
                // the count to 0 and restores the label.
                codeCountdown = (millisUntilFinished / 1000).toInt()
                binding.btnSendCode.text = "${codeCountdown}s"
            }

            override fun onFinish() {
                codeCountdown = 0
                binding.btnSendCode.text = "获取验证码"
                binding.btnSendCode.isEnabled = true
            }
        }.start()
    }

    /**
     * The checks run in a fixed order (phone, code, code requested, agreement, already loading),
     * so the user sees the first unmet requirement. The number's format is not checked again here.
     */
    private fun handleLogin() {
        val phone = binding.etPhone.text.toString().trim()
        val code = binding.etCode.text.toString().trim()

        // 验证手机号
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }

        // 验证验证码
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return
        }

        // 必须先获取验证码
        if (!hasRequestedCode) {
            showToast("请先点击获取验证码")
            return
        }

        // 验证用户协议
        if (!binding.cbAgree.isChecked) {
            showToast("请先阅读并同意用户协议")
            return
        }

        if (isLoading) {
            return
        }

        // The flag and the button state are set before the coroutine launches, so a second call in
        // the meantime returns at the isLoading check.
        isLoading = true
        binding.btnLogin.isEnabled = false
        binding.btnLogin.text = "登录中..."

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.loginByCode(
                    CodeLoginRequest(phone, code, false)
                )

                // 保存用户信息
                saveUserInfo(response.token, response.user.username, response.user)

                showToast("登录成功")

                // 跳转到主页
                navigateToMain()

            } catch (e: Exception) {
                e.printStackTrace()
                showToast(e.message ?: "登录失败")
                // Only the failure path restores the flag and the button, so the user can retry.
                isLoading = false
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = "登录 / 注册"
            }
        }
    }

    /**
     * The token, id and username are always written. The four optional profile fields are written
     * only when non-null; for a null field no call is made.
     */
    private fun saveUserInfo(token: String, username: String, user: User) {
        PreferenceUtil.saveUserToken(token)
        PreferenceUtil.saveUserId(user.id)
        PreferenceUtil.saveUsername(username)
        user.nickname?.let { PreferenceUtil.saveNickname(it) }
        user.avatar?.let { PreferenceUtil.saveAvatar(it) }
        user.signature?.let { PreferenceUtil.saveSignature(it) }
        user.phone?.let { PreferenceUtil.savePhone(it) }
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back from the main screen
        // cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    private fun closeLogin() {
        hideKeyboard()
        // If this is the only activity in its task, MainActivity is started first so that closing
        // the login screen does not leave the app.
        if (isTaskRoot) {
            // 如果是应用的根Activity，返回主页
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        finish()
    }

    private fun showKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to pass, so nothing is hidden.
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * 显示Toast提示
     */
    private fun showToast(message: String) {
        AppToast.show(this, message, 0)
    }

    /**
     * 在浏览器中打开协议链接
     */
    private fun openAgreementUrl(url: String) {
        // startActivity throws when no installed app can handle the VIEW intent. That case becomes
        // a toast instead of a crash.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            showToast("无法打开链接")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from writing to the binding of a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun onBackPressed() {
        // Back is routed through closeLogin so it behaves like the close button, including the
        // isTaskRoot case.
        closeLogin()
    }

    companion object {
        fun isUserLoggedIn(context: Context): Boolean {
            return PreferenceUtil.isLoggedIn()
        }

        /** 未登录时打开登录页并提示“请先登录”，返回是否已登录 */
        fun ensureLoggedIn(context: Context): Boolean {
            // When the user is not logged in, this opens the login screen and returns false, so
            // the caller should stop the guarded action.
            if (isUserLoggedIn(context)) return true
            context.startActivity(Intent(context, LoginActivity::class.java))
            AppToast.show(context, "请先登录", 0)
            return false
        }

        fun getUserToken(context: Context): String? {
            return PreferenceUtil.getUserToken()
        }

        fun getUsername(context: Context): String? {
            return PreferenceUtil.getUsername()
        }

        fun getUserNickname(context: Context): String? {
            return PreferenceUtil.getNickname()
        }
        
        fun getUserAvatar(context: Context): String? {
            return PreferenceUtil.getAvatar()
        }
        
        fun getUserSignature(context: Context): String? {
            return PreferenceUtil.getSignature()
        }

        fun logout(context: Context) {
            // Only the stored user data is cleared. No activity is started or finished here.
            PreferenceUtil.clearUser()
        }
    }
}
