/*
 * Collects a real name and an ID card number, checks them locally, and posts them to the real-name
 * verification API; on success it swaps the input panel for a panel showing masked values. Views
 * are looked up once in initViews, which must run before the listener setup and the state switch
 * that read those lateinit fields. The screen always opens in the unverified state, and the
 * verified panel appears only after a successful submit in the same activity instance.
 */
package com.fendevex.live.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.fendevex.live.R
import com.fendevex.live.data.api.RealNameVerifyRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * 实名认证页面
 * - 输入真实姓名 + 身份证号
 */
class RealNameActivity : AppCompatActivity() {

    private lateinit var layoutVerified: LinearLayout
    private lateinit var layoutUnverified: LinearLayout
    private lateinit var tvVerifiedName: TextView
    private lateinit var tvVerifiedIdCard: TextView
    private lateinit var tvVerifiedAt: TextView

    private lateinit var etRealName: EditText
    private lateinit var etIdCard: EditText
    private lateinit var btnSubmit: TextView

    /**
     * Set while a request runs so that repeated taps cannot start a second one; the finally block
     * clears it.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)

        initViews()
        setupToolbar()
        setupClickListeners()

        showUnverifiedState()
    }

    private fun initViews() {
        layoutVerified = findViewById(R.id.layoutVerified)
        layoutUnverified = findViewById(R.id.layoutUnverified)
        tvVerifiedName = findViewById(R.id.tvVerifiedName)
        tvVerifiedIdCard = findViewById(R.id.tvVerifiedIdCard)
        tvVerifiedAt = findViewById(R.id.tvVerifiedAt)
        etRealName = findViewById(R.id.etRealName)
        etIdCard = findViewById(R.id.etIdCard)
        btnSubmit = findViewById(R.id.btnSubmit)
    }

    private fun setupToolbar() {
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
    }

    private fun setupClickListeners() {
        btnSubmit.setOnClickListener {
            submitVerification()
        }
    }

    /**
     * verifiedAt defaults to today's date in yyyy-MM-dd form, computed at the time of the call.
     */
    private fun showVerifiedState(maskedName: String, maskedIdCard: String, verifiedAt: String = today()) {
        layoutVerified.visibility = View.VISIBLE
        layoutUnverified.visibility = View.GONE
        tvVerifiedName.text = maskedName
        tvVerifiedIdCard.text = maskedIdCard
        tvVerifiedAt.text = verifiedAt
    }

    private fun showUnverifiedState() {
        layoutVerified.visibility = View.GONE
        layoutUnverified.visibility = View.VISIBLE
    }

    private fun submitVerification() {
        val realName = etRealName.text.toString().trim()
        val idCard = etIdCard.text.toString().trim()

        // 前端校验
        if (realName.isEmpty()) {
            showToast("请输入真实姓名")
            return
        }
        // Accepts exactly 18 characters: a non-zero first digit, five digits, a year starting with
        // 18, 19 or 20, month 01-12, day 01-31, three digits, and a final digit or X in either
        // case. Days are not checked against the month, so 0231 passes.
        if (!idCard.matches(Regex("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$"))) {
            showToast("请输入正确的身份证号格式")
            return
        }

        // 检查登录状态
        if (PreferenceUtil.getUserToken() == null) {
            showToast("登录已过期，请重新登录")
            return
        }

        // This guard comes after validation and the token check, so bad input still shows its
        // message while a request is running.
        if (isLoading) return
        isLoading = true
        btnSubmit.isEnabled = false
        btnSubmit.alpha = 0.6f
        btnSubmit.text = "提交中..."

        // The response is not read. Any exception from the call counts as failure and shows its
        // message, or a generic text if the message is null. The finally block restores the button
        // in both cases.
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.realNameVerify(
                    RealNameVerifyRequest(realName = realName, idCard = idCard)
                )
                showToast("实名认证提交成功")
                showVerifiedState(maskName(realName), maskIdCard(idCard))
            } catch (e: Exception) {
                showToast(e.message ?: "提交失败，请稍后重试")
            } finally {
                isLoading = false
                btnSubmit.isEnabled = true
                btnSubmit.alpha = 1f
                btnSubmit.text = "提交认证"
            }
        }
    }

    private fun maskName(name: String): String {
        if (name.length < 2) return name
        // Keeps the first character and stars the rest, so a three-character name becomes its
        // first character plus "**". A one-character name passes unchanged.
        return "${name.first()}${"*".repeat(name.length - 1)}"
    }

    private fun maskIdCard(idCard: String): String {
        if (idCard.length < 10) return idCard
        val head = idCard.substring(0, 3)
        val tail = idCard.takeLast(4)
        // For the 18-character numbers that pass validation, this keeps 3 leading and 4 trailing
        // characters with 11 stars (18 - 7) between them.
        return "$head${"*".repeat(idCard.length - 7)}$tail"
    }

    private fun today(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    private fun showToast(msg: String) {
        AppToast.show(this, msg, Toast.LENGTH_SHORT)
    }
}
