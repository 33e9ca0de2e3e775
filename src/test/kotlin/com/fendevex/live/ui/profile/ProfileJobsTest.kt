/*
 * Robolectric tests for the profile tab of MainActivity against TestBackend. They seed rows in the
 * backend state, open the tab through profileTab, and read the fragment's text views or the
 * intents its clicks start. The cases cover the summary counts and badges, redirects to login when
 * logged out or when the token is rejected, every shortcut's target screen, and saving an edited
 * profile with a new avatar from the gallery. setUp logs in first, so each test starts with a user
 * and token unless it clears them.
 */
package com.fendevex.live.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fendevex.live.LoginActivity
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.data.model.User
import com.fendevex.live.stub.int
import com.fendevex.live.stub.obj
import com.fendevex.live.stub.str
import com.fendevex.live.ui.community.UserProfileActivity
import com.fendevex.live.ui.favorites.FavoritesActivity
import com.fendevex.live.ui.history.HistoryActivity
import com.fendevex.live.ui.mall.AddressManagementActivity
import com.fendevex.live.ui.orders.OrdersActivity
import com.fendevex.live.ui.settings.SettingsActivity
import com.fendevex.live.utils.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    private lateinit var me: User
    /**
     * A getter, so each use reads TestBackend's current state; changes to it are made inside
     * synchronized(state).
     */
    private val state get() = TestBackend.standIn.state

    @Before fun setUp() { me = TestBackend.login() }

    /** MainActivity's profile tab, and the ProfileFragment it shows. */
    private fun profileTab(controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): Pair<MainActivity, Fragment> {
        // The fragment tagged "profile" exists only after the navProfile click, and the `!!` fails
        // the test if it is missing.
        val main = controller.get()
        main.findViewById<View>(R.id.navProfile).performClick()
        return main to main.supportFragmentManager.findFragmentByTag("profile")!!
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test fun seeMyProfileSummary() {
        synchronized(state) {
            // User 2 follows this user, giving one follower and one message for the message badge.
            state.follow(state.get("users", 2, ""), me.id)               // a follower, and its "fan" message
            state.get("users", me.id, "")["points"] = 88
            // A single order with status 0 makes the pending-payment badge read "1".
            state.add("orders", obj("user_id" to me.id, "status" to 0))   // one order waiting for payment
        }
        val (_, profile) = profileTab()
        // Waits until both the points and the message badge have loaded before the other fields
        // are asserted.
        TestBackend.waitUntil("summary") { profile.text(R.id.tvUserPoints) == "88" && profile.text(R.id.badgeMessages) == "1" }
        assertEquals(me.nickname, profile.text(R.id.tvNickname))
        assertEquals("1", profile.text(R.id.tvFollowersCount))
        assertEquals("1", profile.text(R.id.badgePendingPayment))
        // No refund orders are seeded, so the refund badge is hidden.
        assertEquals(View.GONE, profile.requireView().findViewById<View>(R.id.badgeRefund).visibility)
    }

    @Test fun loggedOutAndExpiredSessionsLeadToLogin() {
        PreferenceUtil.clearUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val (main, profile) = profileTab(controller)
        assertEquals("登录后查看更多功能", profile.text(R.id.tvSignature))
        // While logged out, the history shortcut opens LoginActivity instead of history.
        profile.requireView().findViewById<View>(R.id.btnHistory).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        TestBackend.login()                                                // logged in there, back on the profile
        // Pausing and resuming the same activity makes the profile reload with the new login.
        controller.pause().resume()
        TestBackend.waitUntil("profile after login") { profile.text(R.id.tvSignature) != "登录后查看更多功能" }
        // A token the backend answers with 401. A new MainActivity then opens login, the stored
        // token is cleared and the logged-out text comes back.
        PreferenceUtil.saveUserToken("expired")                            // the stand-in answers 401
        val (main2, profile2) = profileTab()
        TestBackend.waitUntil("login opened") { shadowOf(main2).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(main2).nextStartedActivity.component?.className)
        assertNull(PreferenceUtil.getUserToken())
        assertEquals("登录后查看更多功能", profile2.text(R.id.tvSignature))
    }

    @Test fun shortcutsOpenTheirScreens() {
        val (main, profile) = profileTab()
        // nextStartedActivity removes the intent it returns, so each call reads the one started by
        // its own click.
        fun open(id: Int): Intent {
            profile.requireView().findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }
        // Each order shortcut opens OrdersActivity with its status as initial_status: 0, 1, 2 and
        // 4.
        listOf(R.id.btnPendingPayment to 0, R.id.btnPendingShipment to 1, R.id.btnPendingReceive to 2, R.id.btnRefund to 4).forEach { (id, status) ->
            val intent = open(id)
            assertEquals(OrdersActivity::class.java.name, intent.component?.className)
            assertEquals(status, intent.getIntExtra("initial_status", -1))
        }
        assertEquals(OrdersActivity::class.java.name, open(R.id.btnAllOrders).component?.className)
        assertEquals(AddressManagementActivity::class.java.name, open(R.id.btnAddress).component?.className)
        assertEquals(SettingsActivity::class.java.name, open(R.id.btnSettings).component?.className)
        mapOf(R.id.btnQrCode to QRCodeActivity::class.java, R.id.btnMessages to MessageCenterActivity::class.java,
            R.id.layoutFollowers to FollowersActivity::class.java, R.id.layoutFollowing to FollowingActivity::class.java,
            R.id.cardPointsSignIn to DailySignInActivity::class.java, R.id.btnFavorites to FavoritesActivity::class.java,
            R.id.btnHistory to HistoryActivity::class.java, R.id.btnFeedback to HelpFeedbackActivity::class.java
        ).forEach { (id, screen) -> assertEquals(screen.name, open(id).component?.className) }
        val myPosts = open(R.id.btnMyPosts)
        // My posts opens UserProfileActivity for this user's own id.
        assertEquals(UserProfileActivity::class.java.name to me.id, myPosts.component?.className to myPosts.getIntExtra("user_id", 0))
    }

    @Test fun editMyProfile() {
        val (main, profile) = profileTab()
        profile.requireView().findViewById<View>(R.id.btnEditAvatar).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(EditProfileActivity::class.java.name, intent.component?.className)

        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        edit.findViewById<EditText>(R.id.etNickname).setText("新的昵称")
        edit.findViewById<EditText>(R.id.etSignature).setText("每天练球")
        edit.findViewById<View>(R.id.rbFemale).performClick()
        edit.findViewById<EditText>(R.id.etRegion).setText("杭州")
        edit.findViewById<EditText>(R.id.etEquipment).setText("九球杆")
        // a new avatar picked from the gallery is uploaded first
        shadowOf(edit.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        edit.findViewById<View>(R.id.layoutAvatar).performClick()
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val image = Uri.parse("content://com.example.gallery/images/7")
        // Gives the picked uri 64 bytes of content so the avatar upload has data to read.
        shadowOf(edit.contentResolver).registerInputStream(image, ByteArrayInputStream(ByteArray(64) { it.toByte() }))
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(image))
        edit.findViewById<View>(R.id.btnSave).performClick()

        // The live row map from the state, so the reads after the wait see the values the save
        // wrote.
        val row = state.get("users", me.id, "")
        // The stored nickname changes once the save completes, so waiting on it orders the row
        // checks after it.
        TestBackend.waitUntil("saved") { PreferenceUtil.getNickname() == "新的昵称" }
        assertEquals("新的昵称", row.str("nickname"))
        assertEquals(listOf("每天练球", "female", "杭州", "九球杆"), listOf("signature", "gender", "region", "equipment").map { row.str(it) })
        // The uploaded avatar's URL is stored on the user row, and its path contains /uploads/.
        assertTrue(row.str("avatar")!!.contains("/uploads/"))
        assertEquals("female", PreferenceUtil.getGender())
    }
}
