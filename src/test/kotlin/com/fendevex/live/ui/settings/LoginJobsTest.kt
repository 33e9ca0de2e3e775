/*
 * Checks login and phone binding against TestBackend's SMS code flow. The app asks for a code, the
 * backend records it, and standIn.lastCode reads it back so the test can type it. setUp clears the
 * stored user, so every test starts logged out. Results are checked in PreferenceUtil, in the
 * backend's users and sessions rows, and through toasts and started activities.
 */
package com.fendevex.live.ui.settings

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fendevex.live.BindPhoneActivity
import com.fendevex.live.LoginActivity
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.stub.int
import com.fendevex.live.stub.str
import com.fendevex.live.utils.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login jobs: log in with phone + SMS code, agreements, close login, bind a phone. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val standIn get() = TestBackend.standIn

    @Before fun setUp() {
        // Only evaluates the standIn getter, so TestBackend is touched before PreferenceUtil is
        // cleared.
        standIn
        PreferenceUtil.clearUser()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Opens the login screen, sends a code for the phone and waits for the success toast. After
     * that, the backend holds a code for that phone.
     */
    private fun loginScreenWithCodeSent(phone: String): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.type(R.id.etPhone, phone)
        a.click(R.id.btnSendCode)
        TestBackend.waitUntil("code sent") { toast() == "验证码已发送" }
        return a
    }

    @Test fun logInWithPhoneAndSmsCode() {
        val phone = TestBackend.newPhone()
        val a = loginScreenWithCodeSent(phone)
        assertFalse(a.findViewById<View>(R.id.btnSendCode).isEnabled) // 60 s countdown
        a.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        a.type(R.id.etCode, standIn.lastCode(phone)!!) // 6 digits with the agreement ticked: submits itself
        TestBackend.waitUntil("logged in") { a.isFinishing }

        // Login created or found a users row for the phone. Its id must equal the stored user id,
        // and the stored token must match a sessions row.
        val user = standIn.state.rows("users").first { it.str("phone") == phone }
        assertEquals(user.int("id"), PreferenceUtil.getUserId())
        assertEquals(phone, PreferenceUtil.getPhone())
        assertTrue(standIn.state.rows("sessions").any { it["token"] == PreferenceUtil.getUserToken() })
        val main = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // MainActivity starts with FLAG_ACTIVITY_CLEAR_TASK, so back cannot return to the login
        // screen.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test fun loginChecksAndWrongCode() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.click(R.id.btnSendCode)
        assertEquals("请输入手机号", toast())
        // Seven digits fail the format check before any request, so the backend holds no code for
        // that number.
        a.type(R.id.etPhone, "1234567")
        a.click(R.id.btnSendCode)
        assertEquals("请输入正确的手机号格式", toast())
        assertNull(standIn.lastCode("1234567"))

        val phone = TestBackend.newPhone()
        val b = loginScreenWithCodeSent(phone)
        b.click(R.id.btnLogin)
        assertEquals("请输入验证码", toast())
        b.type(R.id.etCode, standIn.lastCode(phone)!!) // agreement not ticked: no auto-submit
        b.click(R.id.btnLogin)
        assertEquals("请先阅读并同意用户协议", toast())
        assertFalse(PreferenceUtil.isLoggedIn())

        b.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        // Picks a code that differs from the real one: 000000, unless that is the real code.
        val wrong = if (standIn.lastCode(phone) == "000000") "111111" else "000000"
        b.type(R.id.etCode, wrong)
        val btnLogin = b.findViewById<TextView>(R.id.btnLogin)
        // A refused login shows when the button is enabled again with its normal label.
        TestBackend.waitUntil("login refused") { btnLogin.isEnabled && btnLogin.text == "登录 / 注册" }
        assertFalse(PreferenceUtil.isLoggedIn())
        assertFalse(b.isFinishing)
    }

    @Test fun agreementLinksOpenInTheBrowser() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val tv = a.findViewById<TextView>(R.id.tvAgreementFull)
        // Collects all clickable spans in the agreement text in text order. Each click must open a
        // browser view intent.
        val spans = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
        val opened = spans.map { it.onClick(tv); shadowOf(a).nextStartedActivity }
        assertTrue(opened.all { it.action == Intent.ACTION_VIEW })
        assertEquals(listOf("https://app.example/agreement", "https://app.example/privacy",
            "https://wap.cmpassport.com/resources/html/contract.html"), opened.map { it.dataString })
    }

    @Test fun closeLoginGoesToMainOnlyAsTaskRoot() {
        // A login screen that is task root opens MainActivity when closed, then finishes.
        val root = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        root.click(R.id.btnClose)
        assertEquals(MainActivity::class.java.name, shadowOf(root).nextStartedActivity.component?.className)
        assertTrue(root.isFinishing)

        val above = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // When not task root, back only finishes and starts nothing.
        shadowOf(above).setIsTaskRoot(false)
        @Suppress("DEPRECATION") above.onBackPressed()
        assertNull(shadowOf(above).nextStartedActivity)
        assertTrue(above.isFinishing)
    }

    @Test fun bindAPhoneFromAccountSecurity() {
        val me = TestBackend.login()
        // An empty stored phone is what the security row shows as unbound.
        PreferenceUtil.savePhone("") // no phone stored: the row shows unbound
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup()
        assertEquals("未绑定", security.get().findViewById<TextView>(R.id.tvPhone).text)
        security.get().click(R.id.btnChangePhone)
        val intent = shadowOf(security.get()).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, intent.component?.className)

        val bind = Robolectric.buildActivity(BindPhoneActivity::class.java, intent).setup().get()
        val phone = TestBackend.newPhone()
        bind.type(R.id.etPhone, phone)
        // Binding is refused twice: first with no code, then with a code when none was requested.
        // Only the second refusal's toast is checked.
        bind.click(R.id.btnBindPhone)
        bind.type(R.id.etCode, "123456")
        bind.click(R.id.btnBindPhone)
        assertEquals("请先点击获取验证码", toast())
        bind.click(R.id.btnSendCode)
        TestBackend.waitUntil("code sent") { toast() == "验证码已发送" }
        bind.type(R.id.etCode, standIn.lastCode(phone)!!)
        bind.click(R.id.btnBindPhone)
        TestBackend.waitUntil("bound") { bind.isFinishing }

        assertEquals(phone, standIn.state.rows("users").first { it.int("id") == me.id }.str("phone"))
        assertEquals(phone, PreferenceUtil.getPhone())
        // Pausing and resuming the security screen makes it reread the stored phone. The phone is
        // now masked to its first three and last four digits.
        security.pause().resume()
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), security.get().findViewById<TextView>(R.id.tvPhone).text)
        security.get().click(R.id.btnChangePhone)
        // With a phone bound, the same button opens ChangePhoneActivity instead of
        // BindPhoneActivity.
        assertEquals(ChangePhoneActivity::class.java.name, shadowOf(security.get()).nextStartedActivity.component?.className)
    }
}
