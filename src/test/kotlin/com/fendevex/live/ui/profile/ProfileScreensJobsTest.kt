/*
 * Runs the profile's sub-screens against TestBackend: daily sign-in and its points history, the
 * followers and following lists, the message center, help and feedback, and the user's QR code.
 * Each test seeds backend rows under the state's lock and starts the screen with start. It waits
 * for the asynchronous load through TestBackend.waitUntil, then acts on views. It checks both what
 * the screen shows and the backend rows. Lists are read through the RecyclerView with id
 * recyclerView, and rows through rowAt.
 */
package com.fendevex.live.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.data.model.User
import com.fendevex.live.stub.bool
import com.fendevex.live.stub.int
import com.fendevex.live.stub.obj
import com.fendevex.live.ui.community.UserProfileActivity
import com.fendevex.live.ui.mall.MallTestSupport.rowAt
import com.fendevex.live.ui.mall.MallTestSupport.text
import com.fendevex.live.utils.CustomerServiceLauncher
import com.fendevex.live.utils.PreferenceUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ProfileScreensJobsTest {

    private lateinit var me: User
    private val state get() = TestBackend.standIn.state

    @Before fun setUp() { me = TestBackend.login() }

    /**
     * Builds the activity through create, start and resume, then returns it.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * All list screens here share the RecyclerView id recyclerView.
     */
    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test fun signInDailyThenSeeThePointsHistory() {
        val signIn = start(DailySignInActivity::class.java)
        // A new user starts at 0 points, so seeing 0 shows the status has loaded.
        TestBackend.waitUntil("status") { signIn.text(R.id.tvPoints) == "0" }
        assertEquals("立即签到", signIn.text(R.id.tvSignInText))
        signIn.findViewById<View>(R.id.btnSignIn).performClick()
        TestBackend.waitUntil("signed in") { signIn.findViewById<View>(R.id.successOverlay).visibility == View.VISIBLE }
        // The backend decides how many points a sign-in earns. The single log row for this user is
        // read back, so the expected texts use whatever amount it granted; for example, 5 gives +5
        // 积分.
        val earned = state.where("points_log", "user_id" to me.id).single().int("points")
        assertEquals("+$earned 积分", signIn.text(R.id.tvSuccessEarned))
        assertEquals(listOf("$earned", "今日已签到", "已连续签到 1 天"), listOf(R.id.tvPoints, R.id.tvSignInText, R.id.tvConsecutiveBadge).map { signIn.text(it) })
        // After signing in, the button stays disabled.
        assertFalse(signIn.findViewById<View>(R.id.btnSignIn).isEnabled)

        signIn.findViewById<View>(R.id.btnPointsHistory).performClick()
        // The history screen is built from the intent that the sign-in screen started.
        val history = Robolectric.buildActivity(PointsHistoryActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        TestBackend.waitUntil("history") { history.list().adapter!!.itemCount == 3 }          // date header, the sign-in, footer
        assertEquals(View.GONE, history.findViewById<View>(R.id.layoutEmpty).visibility)
        // A sign-in counts as income, so the expense tab has no entries and shows the empty
        // layout. Switching back restores the three items.
        history.findViewById<View>(R.id.tabExpense).performClick()
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.layoutEmpty).visibility)
        history.findViewById<View>(R.id.tabIncome).performClick()
        assertEquals(3, history.list().adapter!!.itemCount)
    }

    @Test fun alreadySignedInTodayCannotSignAgain() {
        // A signins row dated state.today() marks today as done before the screen loads.
        synchronized(state) { state.rows("signins") += obj("user_id" to me.id, "date" to state.today()) }
        val signIn = start(DailySignInActivity::class.java)
        TestBackend.waitUntil("status") { signIn.text(R.id.tvSignInText) == "今日已签到" }
        assertFalse(signIn.findViewById<View>(R.id.btnSignIn).isEnabled)
        // The streak counts today's row as one day.
        assertEquals("已连续签到 1 天", signIn.text(R.id.tvConsecutiveBadge))
    }

    @Test fun followersSearchFollowBackThenFollowingUnfollow() {
        // Two users follow me. The block returns fan A so its id can be checked later.
        val fanA = synchronized(state) {
            val a = state.add("users", obj("nickname" to "粉丝甲", "username" to "fan_a", "signature" to "爱打九球"))
            val b = state.add("users", obj("nickname" to "粉丝乙", "username" to "fan_b"))
            state.follow(a, me.id); state.follow(b, me.id)
            a
        }
        val followers = start(FollowersActivity::class.java)
        TestBackend.waitUntil("followers") { followers.list().adapter!!.itemCount == 3 }       // two fans and "no more"
        // The filter matches fan A through signature text, so row 0 is fan A.
        followers.findViewById<EditText>(R.id.etSearch).setText("九球")                        // matches fan A's bio
        val row = followers.list().rowAt(0)
        // A follower who is not yet followed back shows the follow-back label.
        assertEquals(listOf("粉丝甲", "回关"), listOf(row.text(R.id.tvNickname), row.text(R.id.btnFollow)))
        row.findViewById<View>(R.id.btnFollow).performClick()
        TestBackend.waitUntil("followed back") { followers.list().rowAt(0).text(R.id.btnFollow) == "已关注" }
        // Following back writes a follow from me to fan A in the backend.
        assertTrue(state.following(state.get("users", me.id, ""), fanA.int("id")))
        followers.list().rowAt(0).performClick()
        assertEquals(fanA.int("id"), shadowOf(followers).nextStartedActivity.getIntExtra("user_id", 0))

        // Following lists only fan A, since following back was the only follow made.
        val following = start(FollowingActivity::class.java)
        TestBackend.waitUntil("following") { following.list().adapter!!.itemCount == 1 }
        following.list().rowAt(0).performClick()
        val profile = shadowOf(following).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component?.className)
        assertEquals(fanA.int("id"), profile.getIntExtra("user_id", 0))
        // Unfollowing removes both the row and the backend follow. With no rows left, the empty
        // text shows.
        following.list().rowAt(0).findViewById<View>(R.id.btnUnfollow).performClick()
        TestBackend.waitUntil("unfollowed") { following.list().adapter!!.itemCount == 0 }
        assertFalse(state.following(state.get("users", me.id, ""), fanA.int("id")))
        assertEquals(View.VISIBLE, following.findViewById<View>(R.id.tvEmpty).visibility)
    }

    @Test fun messageCenterMarksReadDeletesAndMarksAll() {
        val (old, mid, new) = synchronized(state) {
            // The third timestamp uses a T separator instead of a space. The screen must still
            // order it newest and show it to the minute, dropping the seconds.
            listOf("收到点赞" to "2025-05-20 10:00:00", "新评论" to "2025-05-21 09:00:00", "新增粉丝" to "2025-05-21T08:30:15").map { (title, time) ->
                state.add("messages", obj("user_id" to me.id, "type" to "like", "title" to title, "content" to "球友 $title", "is_read" to false, "created_at" to time))
            }
        }
        val center = start(MessageCenterActivity::class.java)
        TestBackend.waitUntil("messages") { center.list().adapter!!.itemCount == 3 }
        val first = center.list().rowAt(0)                                                    // newest first
        assertEquals(listOf("新增粉丝", "2025-05-21 08:30"), listOf(first.text(R.id.tvTitle), first.text(R.id.tvTime)))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.viewUnreadDot).visibility)
        first.performClick()
        // Opening a message marks it read. Its dot becomes invisible rather than gone, so it still
        // takes up its space in the row.
        TestBackend.waitUntil("read") { center.list().rowAt(0).findViewById<View>(R.id.viewUnreadDot).visibility == View.INVISIBLE }
        assertTrue(new.bool("is_read") && !mid.bool("is_read"))

        // Row 2 is the oldest message, and deleting it removes the backend row too.
        center.list().rowAt(2).findViewById<View>(R.id.btnDelete).performClick()
        TestBackend.waitUntil("deleted") { center.list().adapter!!.itemCount == 2 }
        assertTrue(state.find("messages", "id" to old.int("id")) == null)
        // Mark all read also covers the middle message, which after the delete sits at row 1.
        center.findViewById<View>(R.id.btnMarkAllRead).performClick()
        TestBackend.waitUntil("all read") { mid.bool("is_read") && center.list().rowAt(1).findViewById<View>(R.id.viewUnreadDot).visibility == View.INVISIBLE }
    }

    @Test fun emptyListsSayTheyAreEmpty() {
        // With only the logged-in user and no seeded rows, each list must show its empty text.
        listOf(FollowersActivity::class.java, FollowingActivity::class.java, MessageCenterActivity::class.java).forEach {
            val screen = start(it)
            TestBackend.waitUntil("empty ${it.simpleName}") { screen.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        }
    }

    @Test fun faqFeedbackAndCustomerService() {
        val help = start(HelpFeedbackActivity::class.java)
        // The first FAQ entry opens a dialog listing its questions, and child 2 of the items
        // layout is checked.
        help.findViewById<LinearLayout>(R.id.layoutFaqContainer).getChildAt(0).performClick()
        val faq = ShadowDialog.getLatestDialog()
        assertEquals("账号与登录问题", faq.findViewById<TextView>(R.id.tvDialogTitle).text)
        assertEquals("Q：如何修改绑定手机号？", faq.findViewById<LinearLayout>(R.id.layoutItems).getChildAt(2).text(R.id.tvQuestion))
        faq.dismiss()

        help.findViewById<View>(R.id.btnSubmitFeedback).performClick()
        val form = ShadowDialog.getLatestDialog()
        val submit = form.findViewById<TextView>(R.id.btnSubmitForm)
        // Submit stays disabled until feedback text is entered.
        assertFalse(submit.isEnabled)
        form.findViewById<EditText>(R.id.etFeedback).setText("直播偶尔卡顿")
        submit.performClick()
        assertFalse(form.isShowing)
        assertEquals("提交成功，感谢你的反馈！", ShadowToast.getTextOfLatestToast())

        help.findViewById<View>(R.id.btnContactCustomer).performClick()
        val service = shadowOf(help).nextStartedActivity
        // Contacting customer service opens CustomerServiceLauncher.URL with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW to CustomerServiceLauncher.URL, service.action to service.dataString)
    }

    @Test fun myQrCodeCarriesMyIdAndIsSavedAndShared() {
        // The nickname shown comes from PreferenceUtil, not from the backend.
        PreferenceUtil.saveNickname("球友")
        val qr = start(QRCodeActivity::class.java)
        assertEquals("球友", qr.text(R.id.tvNickname))
        val bitmap = (qr.findViewById<android.widget.ImageView>(R.id.ivQrCode).drawable as BitmapDrawable).bitmap
        // Pixels are copied out of the displayed bitmap and decoded with ZXing. This checks the QR
        // content itself: user: followed by the user id.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        assertEquals("user:${me.id}", decoded)

        val saved = ByteArrayOutputStream()
        // Robolectric hands out numbered uris for inserts; give the first two (save, share) an in-memory stream
        (1..2).forEach { shadowOf(qr.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$it"), saved) }
        qr.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // A non-empty stream shows that image bytes were written.
        assertTrue(saved.size() > 0)
        qr.findViewById<View>(R.id.btnShare).performClick()
        // Share goes through a chooser. The send intent sits in the chooser's EXTRA_INTENT and
        // must carry a PNG.
        val send = shadowOf(qr).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
    }
}
