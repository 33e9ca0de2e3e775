/*
 * Opens each settings screen with Robolectric against the backend that TestBackend provides, and
 * checks both the screen and the backend rows it changed. Screens talk to the backend off the main
 * thread, so every check that depends on a reply polls with TestBackend.waitUntil. Checks that
 * depend only on local validation assert at once. One screen leads to another through the intent
 * it starts. Each test takes that intent with started() and builds the next activity from it.
 */
package com.fendevex.live.ui.settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.User
import com.fendevex.live.stub.J
import com.fendevex.live.stub.int
import com.fendevex.live.stub.str
import com.fendevex.live.stub.text
import com.fendevex.live.utils.PreferenceUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings screens, each through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private val standIn get() = TestBackend.standIn
    private lateinit var me: User

    /**
     * Every test begins logged in as a new session, and `me` is that user.
     */
    @Before fun setUp() { me = TestBackend.login() }

    /**
     * setup() runs the activity through create, start, resume and visible, so its views are laid
     * out and its first requests are sent.
     */
    private inline fun <reified T : Activity> open() = Robolectric.buildActivity(T::class.java).setup().get()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Null when no toast has been shown in this test.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * The latest dialog must be an androidx AlertDialog or the cast fails. Idling the main looper
     * lets the positive button's posted work run before the test goes on.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Reads the users row straight from the backend state; it is null once the account is deleted.
     */
    private fun myRow(): J? = standIn.state.rows("users").firstOrNull { it.int("id") == me.id }
    /**
     * Robolectric removes the intent it returns, so every call gives the next started activity, or
     * null if there is none.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    @Test fun openSettingsAndLogOut() {
        val a = open<SettingsActivity>()
        // The cache size is filled in asynchronously, so the test waits for the MB suffix before
        // reading other fields.
        TestBackend.waitUntil("cache size") { a.text(R.id.tvCacheSize).endsWith("MB") }
        assertTrue(a.text(R.id.tvVersion).contains("v1.5"))
        assertTrue(a.shown(R.id.btnLogout))
        a.click(R.id.btnLogout)
        confirmDialog()
        assertFalse(PreferenceUtil.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, a.started().component?.className)
        // A new settings screen opened after logout hides the logout button.
        assertFalse(open<SettingsActivity>().shown(R.id.btnLogout))
    }

    @Test fun changeTheBoundPhoneInThreeSteps() {
        val old = myRow()!!.str("phone")!!
        val security = open<AccountSecurityActivity>()
        // The bound phone is masked to its first three and last four digits, so 13812345678 shows
        // as 138****5678.
        assertEquals(old.take(3) + "****" + old.takeLast(4), security.text(R.id.tvPhone))
        security.click(R.id.btnChangePhone)
        val a = Robolectric.buildActivity(ChangePhoneActivity::class.java, security.started()).setup().get()
        a.click(R.id.btnSendOldCode)
        TestBackend.waitUntil("old code") { standIn.lastCode(old) != null }
        // This picks a code that always differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        a.type(R.id.etOldCode, if (standIn.lastCode(old) == "000000") "111111" else "000000")
        a.click(R.id.btnAction)
        TestBackend.waitUntil("wrong code refused") { toast() == "验证码错误或已过期" }
        // A refused code keeps the screen on step 1.
        assertTrue(a.shown(R.id.layoutStep1))
        a.type(R.id.etOldCode, standIn.lastCode(old)!!)
        a.click(R.id.btnAction)
        TestBackend.waitUntil("step 2") { a.shown(R.id.layoutStep2) }
        val phone = TestBackend.newPhone()
        a.type(R.id.etNewPhone, phone)
        a.click(R.id.btnSendNewCode)
        TestBackend.waitUntil("new code") { standIn.lastCode(phone) != null }
        a.type(R.id.etNewCode, standIn.lastCode(phone)!!)
        a.click(R.id.btnAction)
        TestBackend.waitUntil("step 3") { a.shown(R.id.layoutStep3) }
        // A successful change updates both the server row and the phone stored locally.
        assertEquals(phone, myRow()!!.str("phone"))
        assertEquals(phone, PreferenceUtil.getPhone())
    }

    @Test fun realNameVerification() {
        val security = open<AccountSecurityActivity>()
        security.click(R.id.btnRealName)
        val a = Robolectric.buildActivity(RealNameActivity::class.java, security.started()).setup().get()
        a.type(R.id.etRealName, "张三丰")
        a.type(R.id.etIdCard, "12345")
        a.click(R.id.btnSubmit)
        // This is asserted without waiting, so a too-short ID number is refused on the device
        // before any request is sent.
        assertEquals("请输入正确的身份证号格式", toast())
        a.type(R.id.etIdCard, "110101199003078888")
        a.click(R.id.btnSubmit)
        TestBackend.waitUntil("verified") { a.shown(R.id.layoutVerified) }
        // Only the first character of the name is kept, and each other character becomes *, so a
        // three-character name shows as its first character and **.
        assertEquals("张**", a.text(R.id.tvVerifiedName))
        // The 18-character ID keeps its first 3 and last 4 characters, with 11 stars between them.
        assertEquals("110***********8888", a.text(R.id.tvVerifiedIdCard))
        assertEquals("张三丰", myRow()!!.str("real_name"))
    }

    @Test fun cancelTheAccountWithCodeAndAgreement() {
        val phone = myRow()!!.str("phone")!!
        val security = open<AccountSecurityActivity>()
        security.click(R.id.btnCancelAccount)
        val a = Robolectric.buildActivity(CancelAccountActivity::class.java, security.started()).setup().get()
        a.click(R.id.btnSendCode)
        TestBackend.waitUntil("code") { standIn.lastCode(phone) != null }
        a.type(R.id.etCode, standIn.lastCode(phone)!!)
        a.click(R.id.btnConfirmCancel); confirmDialog()
        // Without the agreement box ticked, the screen refuses before sending anything, so the
        // toast is there at once.
        assertEquals("请先勾选并同意《账号注销协议》", toast())
        a.findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        a.type(R.id.etCode, if (standIn.lastCode(phone) == "000000") "111111" else "000000")
        a.click(R.id.btnConfirmCancel); confirmDialog()
        val btn = a.findViewById<TextView>(R.id.btnConfirmCancel)
        // The wrong code is refused once the button is enabled and shows its label again. The
        // account and the login must then be untouched.
        TestBackend.waitUntil("wrong code refused") { btn.isEnabled && btn.text == "确认注销账号" }
        assertTrue(myRow() != null && PreferenceUtil.isLoggedIn())
        a.type(R.id.etCode, standIn.lastCode(phone)!!)
        a.click(R.id.btnConfirmCancel); confirmDialog()
        TestBackend.waitUntil("cancelled") { a.isFinishing }
        // The server's cancel-account route removes the users row and every session of that user,
        // so myRow() gives null.
        assertNull(myRow())
        assertFalse(PreferenceUtil.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, a.started().component?.className)
    }

    @Test fun loginDevicesSignOutOneThenAllOthers() {
        val phone = myRow()!!.str("phone")!!
        // Two more logins with the same phone give three sessions; the token stored last is this
        // device's.
        repeat(2) { TestBackend.login(phone) } // three sessions; the last one is this device
        fun sessions() = standIn.state.rows("sessions").filter { it.int("user_id") == me.id }
        val a = open<SettingsActivity>().let { s ->
            s.click(R.id.btnLoginDevices)
            Robolectric.buildActivity(LoginDevicesActivity::class.java, s.started()).setup().get()
        }
        val rv = a.findViewById<RecyclerView>(R.id.rvDevices)
        // The list holds only the other two sessions, because the current device is shown on its
        // own in tvCurrentDeviceName.
        TestBackend.waitUntil("devices") { rv.adapter?.itemCount == 2 }
        assertEquals(sessions().first { it["token"] == PreferenceUtil.getUserToken() }.str("device_name"), a.text(R.id.tvCurrentDeviceName))
        // Measuring and laying out the RecyclerView creates its view holders; without that,
        // findViewHolderForAdapterPosition gives null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnOfflineDevice).performClick()
        TestBackend.waitUntil("one signed out") { rv.adapter?.itemCount == 1 }
        // Two sessions remain: this device and the one not signed out.
        assertEquals(2, sessions().size)
        assertTrue(a.shown(R.id.btnOfflineAll) && !a.shown(R.id.layoutEmpty))

        a.click(R.id.btnOfflineAll)
        TestBackend.waitUntil("all others signed out") { rv.adapter?.itemCount == 0 }
        // The offline-all route removes every session of the user whose token differs from the
        // caller's, so only this device's token is left.
        assertEquals(listOf(PreferenceUtil.getUserToken()), sessions().map { it["token"] })
        assertTrue(a.shown(R.id.layoutEmpty) && !a.shown(R.id.btnOfflineAll)) // the last device stays
    }

    @Test fun autoPreviewModeIsSavedAndBroadcast() {
        val a = open<AutoPreviewSettingsActivity>()
        // Before any choice is made, the Wi-Fi-only mode is shown as checked.
        assertTrue(a.shown(R.id.checkWifiOnly))
        a.click(R.id.rowNever)
        assertEquals("never", PreferenceUtil.getAutoPreviewMode())
        assertTrue(a.shown(R.id.checkNever) && !a.shown(R.id.checkWifiOnly))
        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals("com.fendevex.live.action.AUTO_PREVIEW_MODE_CHANGED", sent.action)
    }

    @Test fun privacySettingsServerOptionsAndLocalSwitches() {
        val a = open<PrivacySettingsActivity>()
        // The server creates a user's settings row the first time it is read, so its appearance
        // shows the screen has loaded its settings.
        TestBackend.waitUntil("settings loaded") { standIn.state.rows("settings").any { it.int("user_id") == me.id } }
        a.click(R.id.rowProfileVisibility)
        val sheet = ShadowDialog.getLatestDialog()
        (sheet.findViewById<ViewGroup>(R.id.containerOptions)).getChildAt(1).performClick()
        assertEquals("仅关注者", a.text(R.id.tvProfileVisibility))
        TestBackend.waitUntil("saved") { toast() == "设置已保存" }
        assertEquals("仅关注者", standIn.state.rows("settings").first { it.int("user_id") == me.id }.str("profile_visibility"))

        a.click(R.id.switchFollowVisible)
        // This switch is kept only on the device, in "privacy_prefs". Its default is on, and
        // reading false proves the click wrote it.
        assertFalse(a.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).getBoolean("privacy_follow_visible", true))
    }

    @Test fun blockedUsersListAndUnblock() {
        // User 2 is blocked through the API before the screen opens, so the list starts with
        // exactly one row.
        runBlocking { RetrofitClient.apiService.blockUser(2) }
        val a = open<BlockedUsersActivity>()
        val rv = a.findViewById<RecyclerView>(R.id.rvBlockedUsers)
        TestBackend.waitUntil("list") { rv.adapter?.itemCount == 1 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(standIn.state.get("users", 2, "").str("nickname"), row.findViewById<TextView>(R.id.tvName).text.toString())
        row.findViewById<View>(R.id.btnUnblock).performClick()
        confirmDialog()
        TestBackend.waitUntil("unblocked") { rv.adapter?.itemCount == 0 }
        assertTrue(a.shown(R.id.layoutEmpty))
        // Unblocking removes every block row of this user.
        assertTrue(standIn.state.rows("blocks").none { it.int("user_id") == me.id })
    }

    @Test fun clearTheCacheByCategoryAndAll() {
        val cache = RuntimeEnvironment.getApplication().cacheDir
        // Creates the named folder in the cache dir and puts one file of the given size in it.
        fun put(name: String, bytes: Int) = File(cache, name).apply { mkdirs(); File(this, "f").writeBytes(ByteArray(bytes)) }
        val video = put("video_cache", 2 * 1024 * 1024)
        val image = put("image_cache", 1024 * 1024)
        val a = open<ClearCacheActivity>()
        TestBackend.waitUntil("sizes") { a.shown(R.id.tvTotalSize) }
        // Sizes use 1024 × 1024 bytes per MB, so the 2,097,152-byte video folder shows as "2.0
        // MB". An empty category shows "0 MB", with no decimal.
        assertEquals("2.0 MB", a.text(R.id.tvVideoSize))
        val ring = a.findViewById<CacheRingView>(R.id.ringChart)
        assertEquals(2L * 1024 * 1024, ring.video)

        a.findViewById<View>(R.id.rowVideo).findViewById<View>(R.id.btnClearItem).performClick()
        TestBackend.waitUntil("video cleared") { a.text(R.id.tvVideoSize) == "0 MB" }
        assertFalse(video.exists())
        // Clearing one category leaves the other folders on disk.
        assertTrue(image.exists())
        assertEquals(0L, ring.video)

        a.click(R.id.btnClearAll)
        confirmDialog()
        TestBackend.waitUntil("all cleared") { toast() == "✓ 缓存已全部清除" }
        assertFalse(image.exists())
        assertEquals("0 MB", a.text(R.id.tvImageSize))
    }

    @Test fun checkForUpdatesAndOpenTheDownload() {
        val a = open<CheckUpdateActivity>()
        a.click(R.id.btnAction)
        TestBackend.waitUntil("checked") { a.text(R.id.tvUpdateTitle).startsWith("发现新版本") }
        val config = standIn.state.config
        assertEquals("发现新版本 V${config.str("android_latest_version_name")}", a.text(R.id.tvUpdateTitle))
        assertTrue(a.text(R.id.tvChangelog).startsWith("• "))
        a.click(R.id.btnAction)
        val open = a.started()
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The config holds the download URL as a path starting with "/". The expected link drops
        // that slash and puts the server's base URL in front, the same rewrite the app-config
        // route applies to keys ending in _url.
        assertEquals(standIn.url + config.text("android_download_url").drop(1), open.dataString)
    }

    @Test fun aboutUsLinksEmailAndService() {
        val a = open<AboutUsActivity>()
        a.click(R.id.rowUserAgreement)
        // Each row opens its link through the next started intent, read here before the following
        // click.
        assertEquals("https://video-app.example/agreement", a.started().dataString)
        a.click(R.id.rowEmail)
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("support@video-app.example", clip.getItemAt(0).text.toString())
        a.click(R.id.rowOnlineService)
        assertTrue(a.started().dataString!!.startsWith("https://work.weixin.qq.com/kfid/"))
    }
}
