/*
 * Shows the bound phone number in masked form, plus entries for changing the phone, login devices,
 * real-name verification and account cancellation. The phone label is read from PreferenceUtil in
 * onCreate and again in onResume, so returning from the bind or change screen shows the new
 * number. The change-phone button checks the stored phone when clicked to choose between the bind
 * and change screens.
 */
package com.fendevex.live.ui.settings

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fendevex.live.BindPhoneActivity
import com.fendevex.live.R
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.PreferenceUtil

class AccountSecurityActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)

        setupToolbar()
        setupPhone()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        setupPhone()
    }

    private fun setupToolbar() {
        findViewById<View>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun setupPhone() {
        val tvPhone = findViewById<TextView>(R.id.tvPhone)
        val phone = PreferenceUtil.getPhone()
        // A null or empty stored phone both count as unbound.
        tvPhone.text = if (!phone.isNullOrEmpty()) maskPhone(phone) else "未绑定"
    }

    private fun setupClickListeners() {
        // 更换手机号（未绑定时先绑定）
        findViewById<View>(R.id.btnChangePhone).setOnClickListener {
            // The phone is read at click time rather than cached, so the choice follows any
            // binding made since the screen opened.
            val target = if (PreferenceUtil.getPhone().isNullOrEmpty()) BindPhoneActivity::class.java else ChangePhoneActivity::class.java
            startActivity(Intent(this, target))
        }

        // 登录设备
        findViewById<View>(R.id.btnLoginDevices).setOnClickListener {
            startActivity(Intent(this, LoginDevicesActivity::class.java))
        }

        // 实名认证
        findViewById<View>(R.id.btnRealName).setOnClickListener {
            startActivity(Intent(this, RealNameActivity::class.java))
        }

        // 注销账号
        findViewById<View>(R.id.btnCancelAccount).setOnClickListener {
            startActivity(Intent(this, CancelAccountActivity::class.java))
        }
    }

    /**
     * Keeps the first three characters and everything from index 7, hiding four digits:
     * 13812345678 becomes 138****5678. Strings shorter than 11 characters are returned as they
     * are, which also keeps substring(7) from throwing on short input.
     */
    private fun maskPhone(phone: String): String {
        if (phone.length >= 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7)
        }
        return phone
    }

    private fun showToast(msg: String) {
        AppToast.show(this, msg, Toast.LENGTH_SHORT)
    }
}
