/*
 * Runs a three-step phone-number change screen: verify the currently bound number with an SMS
 * code, then submit a new number with its own code, then show completion and close. currentStep
 * (1, 2 or 3) drives the whole screen: the single action button dispatches on it, and updateStepUI
 * derives panel visibility, step dots and connector lines from it. Each network call runs in
 * lifecycleScope and reports failures through toasts, using server-provided text when errorMessage
 * can extract it. Each send-code button owns a 60-second CountDownTimer that locks the button
 * until it expires, and both timers are cancelled in onDestroy.
 */
package com.fendevex.live.ui.settings

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.fendevex.live.R
import com.fendevex.live.data.api.ChangePhoneRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.api.VerifyPhoneCodeRequest
import com.fendevex.live.data.model.SendCodeRequest
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.CustomerServiceLauncher
import com.fendevex.live.utils.PreferenceUtil

import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.HttpException

class ChangePhoneActivity : AppCompatActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var tvTip: TextView
    private lateinit var tvCurrentPhone: TextView
    private lateinit var layoutStep1: LinearLayout
    private lateinit var layoutStep2: LinearLayout
    private lateinit var layoutStep3: LinearLayout
    private lateinit var etOldCode: EditText
    private lateinit var etNewPhone: EditText
    private lateinit var etNewCode: EditText
    private lateinit var btnSendOldCode: TextView
    private lateinit var btnSendNewCode: TextView
    private lateinit var btnAction: TextView
    private lateinit var tvBottomHint: TextView

    private lateinit var dot1: FrameLayout
    private lateinit var dot2: FrameLayout
    private lateinit var dot3: FrameLayout
    private lateinit var tvDot1: TextView
    private lateinit var tvDot2: TextView
    private lateinit var tvDot3: TextView
    private lateinit var tvStep1Label: TextView
    private lateinit var tvStep2Label: TextView
    private lateinit var tvStep3Label: TextView
    private lateinit var line1: View
    private lateinit var line2: View

    /**
     * Only moves forward: 1 at start, 2 after verifyOldPhone succeeds, 3 after changePhone
     * succeeds.
     */
    private var currentStep = 1
    /**
     * Held so a resend can cancel the running timer and onDestroy can stop it.
     */
    private var oldCodeCountdown: CountDownTimer? = null
    private var newCodeCountdown: CountDownTimer? = null
    /**
     * Read from preferences once on first use and never refreshed, so savePhone later in
     * changePhone does not change it; it is empty when no number is stored.
     */
    private val currentPhone by lazy { PreferenceUtil.getPhone().orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)

        // initViews must run first because every later setup step touches the lateinit views it
        // assigns.
        initViews()
        setupToolbar()
        setupUI()
        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timers so their ticks do not keep updating views of a destroyed activity.
        oldCodeCountdown?.cancel()
        newCodeCountdown?.cancel()
    }

    private fun initViews() {
        tvTitle = findViewById(R.id.tvTitle)
        tvTip = findViewById(R.id.tvTip)
        tvCurrentPhone = findViewById(R.id.tvCurrentPhone)
        layoutStep1 = findViewById(R.id.layoutStep1)
        layoutStep2 = findViewById(R.id.layoutStep2)
        layoutStep3 = findViewById(R.id.layoutStep3)
        etOldCode = findViewById(R.id.etOldCode)
        etNewPhone = findViewById(R.id.etNewPhone)
        etNewCode = findViewById(R.id.etNewCode)
        btnSendOldCode = findViewById(R.id.btnSendOldCode)
        btnSendNewCode = findViewById(R.id.btnSendNewCode)
        btnAction = findViewById(R.id.btnAction)
        tvBottomHint = findViewById(R.id.tvBottomHint)

        dot1 = findViewById(R.id.dot1)
        dot2 = findViewById(R.id.dot2)
        dot3 = findViewById(R.id.dot3)
        tvDot1 = findViewById(R.id.tvDot1)
        tvDot2 = findViewById(R.id.tvDot2)
        tvDot3 = findViewById(R.id.tvDot3)
        tvStep1Label = findViewById(R.id.tvStep1Label)
        tvStep2Label = findViewById(R.id.tvStep2Label)
        tvStep3Label = findViewById(R.id.tvStep3Label)
        line1 = findViewById(R.id.line1)
        line2 = findViewById(R.id.line2)
    }

    private fun setupToolbar() {
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }

    private fun setupUI() {
        tvCurrentPhone.text = maskPhone(currentPhone)
        tvTip.text = "请先验证当前绑定的手机号 ${maskPhone(currentPhone)}，验证成功后可绑定新手机号"
        // Renders the step-1 state, since currentStep starts at 1.
        updateStepUI()
    }

    private fun setupClickListeners() {
        btnSendOldCode.setOnClickListener { sendOldCode() }
        btnSendNewCode.setOnClickListener { sendNewCode() }
        // In step 3 the button is hidden and no branch matches, so a click does nothing.
        btnAction.setOnClickListener {
            when (currentStep) {
                1 -> verifyOldPhone()
                2 -> changePhone()
            }
        }
        setupCustomerServiceHint()
    }

    private fun sendOldCode() {
        // Without a stored number there is nothing to send a code to, so the request is never
        // made.
        if (currentPhone.isEmpty()) {
            showToast("未找到绑定手机号")
            return
        }
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.sendCode(SendCodeRequest(currentPhone))
                // The countdown starts only after the request returns without throwing, so a
                // failed send leaves the button enabled for an immediate retry.
                startOldCodeCountdown()
                showToast("验证码已发送至 ${maskPhone(currentPhone)}")
            } catch (e: Exception) {
                showToast("发送验证码失败，请稍后重试")
            }
        }
    }

    private fun sendNewCode() {
        val newPhone = etNewPhone.text.toString().trim()
        // validateNewPhone shows its own toast on failure, so this method just returns.
        if (!validateNewPhone(newPhone)) return

        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.sendCode(SendCodeRequest(newPhone))
                startNewCodeCountdown()
                showToast("验证码已发送")
            } catch (e: Exception) {
                showToast("发送验证码失败，请稍后重试")
            }
        }
    }

    private fun verifyOldPhone() {
        val code = etOldCode.text.toString().trim()
        when {
            code.isEmpty() -> {
                showToast("请输入验证码")
                return
            }
            // Only a minimum length is enforced: "123" is rejected, while "12345" passes and is
            // left to the server to judge.
            code.length < 4 -> {
                showToast("验证码格式不正确")
                return
            }
        }

        // Checks only that some token is stored, not whether it is still valid.
        if (PreferenceUtil.getUserToken().isNullOrEmpty()) {
            showToast("登录已过期，请重新登录")
            return
        }

        // Disabled while the request is in flight to block duplicate submissions.
        btnAction.isEnabled = false
        btnAction.text = "验证中..."
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.verifyPhoneCode(VerifyPhoneCodeRequest(code))
                // Advancing to step 2 hides the step-1 panel but keeps etOldCode's text, which
                // changePhone later re-reads as oldCode.
                currentStep = 2
                tvTip.text = "请输入您要绑定的新手机号，并完成验证"
                btnAction.text = "完成换绑"
                updateStepUI()
            } catch (error: Exception) {
                showToast(errorMessage(error, "验证失败，请检查网络后重试"))
            } finally {
                btnAction.isEnabled = true
                // On success the step is already 2 and the button keeps the label set above; only
                // a failed verification restores the step-1 label.
                if (currentStep == 1) btnAction.text = "下一步"
            }
        }
    }

    private fun changePhone() {
        val newPhone = etNewPhone.text.toString().trim()
        if (!validateNewPhone(newPhone)) return

        val newCode = etNewCode.text.toString().trim()
        when {
            newCode.isEmpty() -> {
                showToast("请输入新手机号验证码")
                return
            }
            newCode.length < 4 -> {
                showToast("验证码格式不正确")
                return
            }
        }

        if (PreferenceUtil.getUserToken().isNullOrEmpty()) {
            showToast("登录已过期，请重新登录")
            return
        }

        // Sent along with the change request so the server receives both the old-number code and
        // the new-number code together.
        val oldCode = etOldCode.text.toString().trim()
        btnAction.isEnabled = false
        btnAction.text = "换绑中..."
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.changePhone(
                    ChangePhoneRequest(
                        oldCode = oldCode,
                        newPhone = newPhone,
                        newCode = newCode
                    )
                )
                // Stored locally only after the server accepted the change.
                PreferenceUtil.savePhone(newPhone)
                currentStep = 3
                // Hidden so the completed flow cannot be submitted again.
                btnAction.visibility = View.GONE
                updateStepUI()
                showToast("手机号换绑成功")
                // Delays closing by 1200 ms so the success state and toast are visible first.
                Handler(mainLooper).postDelayed({ finish() }, 1200)
            } catch (error: Exception) {
                showToast(errorMessage(error, "换绑失败，请检查网络后重试"))
                // There is no finally block here: the button is re-enabled only on failure,
                // because on success it stays hidden.
                btnAction.isEnabled = true
                btnAction.text = "完成换绑"
            }
        }
    }

    private fun validateNewPhone(phone: String): Boolean {
        when {
            phone.isEmpty() -> {
                showToast("请输入新手机号")
                return false
            }
            // Requires exactly 11 digits starting with 1 and a second digit from 3 to 9:
            // "13812345678" passes, while "12812345678" and "1381234567" fail.
            !phone.matches(Regex("^1[3-9]\\d{9}$")) -> {
                showToast("请输入正确的手机号格式")
                return false
            }
            // Compared against the number read at the first access of currentPhone.
            phone == currentPhone -> {
                showToast("新手机号不能与当前手机号相同")
                return false
            }
        }
        return true
    }

    private fun updateStepUI() {
        // Exactly one of the three panels is visible at a time.
        layoutStep1.visibility = if (currentStep == 1) View.VISIBLE else View.GONE
        layoutStep2.visibility = if (currentStep == 2) View.VISIBLE else View.GONE
        layoutStep3.visibility = if (currentStep == 3) View.VISIBLE else View.GONE

        updateDot(dot1, tvDot1, tvStep1Label, 1)
        updateDot(dot2, tvDot2, tvStep2Label, 2)
        updateDot(dot3, tvDot3, tvStep3Label, 3)
        // A connector line takes the reached colour once the step it leads to is reached: line1 at
        // step 2 and above, line2 at step 3.
        line1.setBackgroundColor(if (currentStep >= 2) 0x66FFD200 else 0xFFE2E8F0.toInt())
        line2.setBackgroundColor(if (currentStep >= 3) 0x66FFD200 else 0xFFE2E8F0.toInt())
    }

    /**
     * Styles one step indicator against currentStep: earlier steps are active with a check mark,
     * the current step is active with its number, and later steps are inactive with their number.
     * At currentStep 2, dot1 shows "✓", dot2 shows an active "2" and dot3 shows an inactive "3".
     */
    private fun updateDot(frame: FrameLayout, tv: TextView, label: TextView, step: Int) {
        if (currentStep >= step) {
            frame.background = getDrawable(R.drawable.bg_step_active)
            tv.setTextColor(0xFF000000.toInt())
            tv.text = if (currentStep > step) "✓" else step.toString()
            label.setTextColor(0xFFFFD200.toInt())
        } else {
            frame.background = getDrawable(R.drawable.bg_step_inactive)
            tv.setTextColor(0xFF94A3B8.toInt())
            tv.text = step.toString()
            label.setTextColor(0xFF94A3B8.toInt())
        }
    }

    private fun startOldCodeCountdown() {
        // Cancels any earlier timer first so two timers never write to the same button.
        oldCodeCountdown?.cancel()
        btnSendOldCode.isEnabled = false
        btnSendOldCode.setTextColor(0xFF94A3B8.toInt())
        btnSendOldCode.setBackgroundResource(R.drawable.bg_btn_code_disabled)
        oldCodeCountdown = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so a tick at 59500 ms shows 59.
                btnSendOldCode.text = "${millisUntilFinished / 1000}s后重发"
            }
            // Restores the enabled look and label so a new code can be requested.
            override fun onFinish() {
                btnSendOldCode.text = "获取验证码"
                btnSendOldCode.isEnabled = true
                btnSendOldCode.setTextColor(0xFF000000.toInt())
                btnSendOldCode.setBackgroundResource(R.drawable.bg_btn_yellow_small)
            }
        }.start()
    }

    /**
     * Behaves like startOldCodeCountdown, but for the new-number button and its own timer.
     */
    private fun startNewCodeCountdown() {
        newCodeCountdown?.cancel()
        btnSendNewCode.isEnabled = false
        btnSendNewCode.setTextColor(0xFF94A3B8.toInt())
        btnSendNewCode.setBackgroundResource(R.drawable.bg_btn_code_disabled)
        newCodeCountdown = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnSendNewCode.text = "${millisUntilFinished / 1000}s后重发"
            }
            override fun onFinish() {
                btnSendNewCode.text = "获取验证码"
                btnSendNewCode.isEnabled = true
                btnSendNewCode.setTextColor(0xFF000000.toInt())
                btnSendNewCode.setBackgroundResource(R.drawable.bg_btn_yellow_small)
            }
        }.start()
    }

    private fun maskPhone(phone: String): String {
        // Keeps the first three characters and everything from index 7 on, so "13812345678"
        // becomes "138****5678". Shorter strings are shown unmasked, and an empty one is replaced
        // with placeholder text.
        return if (phone.length >= 11) {
            phone.substring(0, 3) + "****" + phone.substring(7)
        } else phone.ifEmpty { "未知号码" }
    }

    // Prefers the server's "detail" or "message" from an HTTP error body, else the fallback.
    private fun errorMessage(error: Exception, fallback: String): String {
        // Non-HTTP failures, such as network errors, carry no server body, so they go straight to
        // the fallback.
        val httpException = error as? HttpException ?: return fallback
        val body = httpException.response()?.errorBody()?.string().orEmpty()
        if (body.isEmpty()) return fallback
        // runCatching turns a non-JSON body into the fallback. optString yields an empty string
        // for a missing key, which is why each lookup chains to the next with ifEmpty.
        return runCatching {
            val json = JSONObject(body)
            json.optString("detail").ifEmpty { json.optString("message") }.ifEmpty { fallback }
        }.getOrDefault(fallback)
    }

    private fun setupCustomerServiceHint() {
        val fullText = "收不到验证码？请检查手机是否正常，或联系客服"
        val keyword = "联系客服"
        // If the keyword is not in the text, no link is attached and the plain text is shown.
        val start = fullText.indexOf(keyword)
        if (start < 0) {
            tvBottomHint.text = fullText
            return
        }
        val spannable = SpannableString(fullText).apply {
            // The span covers only the keyword characters, so only that part of the hint is
            // clickable.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openCustomerService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#3B82F6")
                    // Overrides the default link styling with a set colour and no underline.
                    ds.isUnderlineText = false
                }
            }, start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvBottomHint.text = spannable
        // Without a LinkMovementMethod the TextView would not deliver touches to the
        // ClickableSpan.
        tvBottomHint.movementMethod = LinkMovementMethod.getInstance()
        // Suppresses the highlight normally drawn behind a pressed link.
        tvBottomHint.highlightColor = Color.TRANSPARENT
    }

    private fun openCustomerService() {
        CustomerServiceLauncher.open(this)
    }

    private fun showToast(msg: String) {
        AppToast.show(this, msg, Toast.LENGTH_SHORT)
    }
}
