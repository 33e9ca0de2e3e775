/*
 * Binds a phone number to the signed-in account in two steps: the user requests a verification
 * code, then submits the phone with that code. Text watchers cap the phone field at 11 characters
 * and the code field at 6, and move focus to the code field once a valid number is typed.
 * hasRequestedCode blocks binding until a code request has succeeded, and isLoading with the
 * disabled button stops a second bind request from starting while one runs. A successful bind
 * saves the phone locally and closes the screen, while skip closes it with nothing saved.
 */
package com.fendevex.live

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fendevex.live.data.api.BindPhoneRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.SendCodeRequest
import com.fendevex.live.databinding.ActivityBindPhoneBinding
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.launch

class BindPhoneActivity : AppCompatActivity() {



    private lateinit var binding: ActivityBindPhoneBinding

    /**
     * Only one timer runs at a time, because startCountdown cancels the previous one. onDestroy
     * cancels it too, so onTick cannot touch the binding after the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only after a send-code call returns without throwing, and never reset, so a later failed
     * send does not block binding.
     */
    private var hasRequestedCode = false

    private var isLoading = false



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityBindPhoneBinding.inflate(layoutInflater)

        setContentView(binding.root)



        setupClickListeners()

        setupInputLimits()

    }



    override fun onDestroy() {

        super.onDestroy()

        countDownTimer?.cancel()

    }



    /**
     * Tapping the root view hides the keyboard, and skip closes the screen without binding or
     * saving anything.
     */
    private fun setupClickListeners() {

        // 跳过按钮

        binding.btnSkip.setOnClickListener {

            finish()

        }



        // 获取验证码按钮

        binding.btnSendCode.setOnClickListener {

            sendCode()

        }



        // 绑定手机号按钮

        binding.btnBindPhone.setOnClickListener {

            bindPhone()

        }



        // 点击空白处隐藏键盘

        binding.root.setOnClickListener {

            hideKeyboard()

        }

    }



    private fun setupInputLimits() {

        // 手机号限制11位

        binding.etPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val text = s?.toString() ?: ""

                // 限制长度不超过11位

                if (text.length > 11) {

                    // Replacing the text calls this watcher again with exactly 11 characters, and
                    // that call runs the focus check below. The early return skips the check for
                    // the over-long text, so pasting 13 digits keeps the first 11.
                    binding.etPhone.setText(text.take(11))

                    binding.etPhone.setSelection(11)

                    return

                }

                // 当输入满11位时，自动跳转到验证码输入框

                if (text.length == 11) {

                    // Uses the same pattern as validatePhone: 11 digits, a leading 1 and a second
                    // digit from 3 to 9. So 13812345678 moves focus, but 12812345678 does not.
                    val phonePattern = Regex("^1[3-9]\\d{9}$")

                    if (phonePattern.matches(text)) {

                        binding.etCode.requestFocus()

                        showKeyboard(binding.etCode)

                    }

                }

            }

            override fun afterTextChanged(s: Editable?) {}

        })



        // 验证码限制6位

        binding.etCode.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val text = s?.toString() ?: ""

                if (text.length > 6) {

                    // Trimming calls this watcher again with 6 characters, and that call changes
                    // nothing.
                    binding.etCode.setText(text.take(6))

                    binding.etCode.setSelection(6)

                }

            }

            override fun afterTextChanged(s: Editable?) {}

        })

    }



    private fun sendCode() {

        // Trimmed before validation, so spaces around the number do not fail the format check.
        val phone = binding.etPhone.text.toString().trim()



        // 校验手机号

        if (!validatePhone(phone)) {

            return

        }



        // 禁用按钮

        binding.btnSendCode.isEnabled = false



        // On success the send button stays disabled until the countdown's onFinish re-enables it.
        // Only the failure branch re-enables it at once.
        lifecycleScope.launch {

            try {

                // 调用 API 发送验证码

                val request = SendCodeRequest(phone)

                RetrofitClient.apiService.sendCode(request)



                hasRequestedCode = true

                startCountdown()

                showToast("验证码已发送")



            } catch (e: Exception) {

                binding.btnSendCode.isEnabled = true

                val errorMessage = e.message ?: "发送验证码失败"

                showToast(errorMessage)

            }

        }

    }



    private fun bindPhone() {

        val phone = binding.etPhone.text.toString().trim()

        val code = binding.etCode.text.toString().trim()



        // 校验手机号

        if (!validatePhone(phone)) {

            return

        }



        // 校验验证码

        if (code.isEmpty()) {

            showToast("请输入验证码")

            return

        }



        // 检查是否已获取验证码

        if (!hasRequestedCode) {

            showToast("请先点击获取验证码")

            return

        }



        // Checked after validation, so a repeat tap while a request runs returns silently, while
        // validation failures still show their toast.
        if (isLoading) return

        isLoading = true

        binding.btnBindPhone.isEnabled = false

        binding.btnBindPhone.text = "绑定中..."



        hideKeyboard()



        lifecycleScope.launch {

            try {

                val request = BindPhoneRequest(

                    phone = phone,

                    code = code

                )

                // If this throws, the phone is not saved and the screen stays open. The finally
                // block restores the button text and state either way.
                RetrofitClient.apiService.bindPhone(request)



                // 更新本地保存的手机号

                PreferenceUtil.savePhone(phone)



                showToast("绑定成功")

                finish()

            } catch (e: Exception) {

                showToast(e.message ?: "绑定失败，请稍后重试")

            } finally {

                isLoading = false

                binding.btnBindPhone.isEnabled = true

                binding.btnBindPhone.text = "绑定手机号"

            }

        }

    }



    /**
     * Shows the toast for the first check that fails and returns false. Callers just return, so
     * the toast is the only feedback.
     */
    private fun validatePhone(phone: String): Boolean {

        if (phone.isEmpty()) {

            showToast("请输入手机号")

            return false

        }



        val phonePattern = Regex("^1[3-9]\\d{9}$")

        if (!phonePattern.matches(phone)) {

            showToast("请输入正确的手机号格式")

            return false

        }



        return true

    }



    private fun startCountdown() {

        countDownTimer?.cancel()

        // A 60-second countdown that ticks each second. The label shows whole seconds by integer
        // division, so 59,400 ms left shows "59s".
        countDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                val seconds = millisUntilFinished / 1000

                binding.btnSendCode.text = "${seconds}s"

            }



            override fun onFinish() {

                binding.btnSendCode.text = "获取验证码"

                binding.btnSendCode.isEnabled = true

            }

        }.start()

    }



    private fun showKeyboard(view: View) {

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

    }



    private fun hideKeyboard() {

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // Does nothing if no view has focus, since there is then no window token to hide the
        // keyboard from.
        currentFocus?.let {

            imm.hideSoftInputFromWindow(it.windowToken, 0)

        }

    }





    private fun showToast(message: String) {

        AppToast.show(this, message, Toast.LENGTH_SHORT)

    }

}
