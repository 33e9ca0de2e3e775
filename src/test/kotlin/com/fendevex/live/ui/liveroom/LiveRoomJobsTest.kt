package com.fendevex.live.ui.liveroom

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CommentRequest
import com.fendevex.live.stub.eq
import com.fendevex.live.stub.int
import com.fendevex.live.stub.str
import com.fendevex.live.ui.liveroom.tabs.LiveActivitiesFragment
import com.fendevex.live.ui.liveroom.tabs.LiveChatFragment
import com.fendevex.live.ui.liveroom.tabs.LivePopularityFragment
import com.fendevex.live.ui.liveroom.tabs.LiveProductsFragment
import com.fendevex.live.ui.mall.ProductDetailActivity
import com.fendevex.live.utils.PreferenceUtil
import com.google.android.exoplayer2.ui.StyledPlayerView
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class LiveRoomJobsTest {

    private var userId = 0
    private val state get() = TestBackend.standIn.state

    @Before fun setUp() {
        // Runs before each test, so rooms open as a signed-in user unless a test clears it, as the
        // guards test does.
        userId = TestBackend.login().id
    }

    private fun open(id: Int, title: String? = null): LiveRoomActivity {
        // The title extra is optional; without it the room takes its title from the loaded stream.
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java).putExtra("live_stream_id", id)
        title?.let { intent.putExtra("live_stream_title", it) }
        val activity = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup().get()
        // A non-empty hot count is the readiness signal that every test relies on.
        TestBackend.waitUntil("room loaded") { activity.text(R.id.tvHotCount).isNotEmpty() }
        return activity
    }

    private fun LiveRoomActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun LiveRoomActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * The !! fails the test if the player view has no player attached.
     */
    private val LiveRoomActivity.player get() = findViewById<StyledPlayerView>(R.id.playerView).player!!

    /** Shows tab [index] and gives its fragment's view once [ready] holds. */
    private inline fun <reified F : Fragment> LiveRoomActivity.tab(index: Int, crossinline ready: (View) -> Boolean): View {
        // false skips the page animation, so the switch happens at once.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(index, false)
        TestBackend.waitUntil("tab $index") {
            // Finds the fragment by type among the activity's fragments and passes only once its
            // view exists and ready holds for that view.
            supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view?.let(ready) == true
        }
        return supportFragmentManager.fragments.filterIsInstance<F>().first().requireView()
    }

    private fun RecyclerView.row(position: Int): View {
        // Waits instead of scrolling, so the row must already be laid out.
        TestBackend.waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Gives 0 while the list has no adapter yet, so waits on a count simply try again.
     */
    private fun rvCount(view: View, id: Int) = view.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    @Test fun enterALiveRoomAndWatch() {
        // The stored view_count before entry, so the wait can see it rise.
        val views = state.find("live_streams", "id" to 1)!!.int("view_count")
        val room = open(1, "中式台球大师赛 决赛")
        assertEquals("中式台球大师赛 决赛", room.text(R.id.tvTitle))
        assertEquals("1280人在看", room.text(R.id.tvHotCount))
        assertTrue(room.player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/live/1.m3u8"))
        assertTrue(room.player.playWhenReady)
        // A live stream shows the live input bar and neither the upcoming overlay nor the ended
        // overlay.
        assertTrue(room.shown(R.id.layoutInputLive) && !room.shown(R.id.layoutUpcomingOverlay) && !room.shown(R.id.layoutEndedOverlay))
        // Entering the room must both raise view_count and add a history row for this user and
        // stream.
        TestBackend.waitUntil("view and history recorded") {
            state.find("live_streams", "id" to 1)!!.int("view_count") > views &&
                state.find("history", "user_id" to userId, "live_stream_id" to 1) != null
        }
        // Opened from search (id only): the title comes from the stream; the "more matches" strip lists the others.
        val fromSearch = open(2)
        assertEquals("九球公开赛 半决赛", fromSearch.text(R.id.tvTitle))
        fromSearch.findViewById<View>(R.id.btnToggleMoreMatches).performClick()
        assertTrue(fromSearch.shown(R.id.layoutMoreMatches))
        val more = fromSearch.findViewById<RecyclerView>(R.id.rvMoreMatches)
        TestBackend.waitUntil("more matches") { (more.adapter?.itemCount ?: 0) > 0 }
        // Picking another match starts a room for a different id and finishes this one.
        more.row(0).performClick()
        val next = shadowOf(fromSearch).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, next.component!!.className)
        assertTrue(next.getIntExtra("live_stream_id", 0) != 2 && fromSearch.isFinishing)
    }

    @Test fun chatHistoryRealtimeAndSend() {
        val room = open(1)
        // Chat is tab 0; a non-empty list means the comment history has loaded.
        val chat = room.tab<LiveChatFragment>(0) { rvCount(it, R.id.rvChat) > 0 }
        val comments = { (chat.findViewById<RecyclerView>(R.id.rvChat).adapter as LiveCommentsAdapter).currentList }
        assertTrue(comments().any { it.content == "决赛开始了！" })
        // Danmaku fly off and are removed within the idled time, so the test records each one added.
        val floated = mutableListOf<String>()
        // Only additions are recorded; removals are ignored, since floating danmaku leave the
        // container on their own.
        room.findViewById<ViewGroup>(R.id.danmakuContainer).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { floated += (child as TextView).text.toString() }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        room.findViewById<EditText>(R.id.etComment).setText("一杆清台 $userId")
        room.findViewById<View>(R.id.btnSend).performClick()
        // A count of exactly 1 rules out a duplicate entry, and the text must also have floated as
        // danmaku.
        TestBackend.waitUntil("comment shown") { comments().count { it.content == "一杆清台 $userId" } == 1 && "一杆清台 $userId" in floated }
        assertTrue(state.find("live_comments", "user_id" to userId, "content" to "一杆清台 $userId") != null)
        assertEquals("", room.text(R.id.etComment))

        // A comment posted elsewhere arrives through the live-comment socket.
        TestBackend.waitUntil("socket open") { state.sockets[1]?.isNotEmpty() == true }
        // Posted through the API rather than the room's send button, like a comment from another
        // device.
        runBlocking { RetrofitClient.apiService.createLiveStreamComment(1, CommentRequest("另一台设备 $userId")) }
        TestBackend.waitUntil("frame shown") { comments().any { it.content == "另一台设备 $userId" } && "另一台设备 $userId" in floated }

        // Danmaku off: nothing floats any more.
        room.findViewById<View>(R.id.btnDanmakuSettings).performClick()
        room.showDanmaku("不显示")
        // The text passed to showDanmaku after danmaku was turned off never reached the container.
        assertFalse("不显示" in floated)
    }

    @Test fun reserveAndCancelTheMatchReminderInTheRoom() {
        // Only this test needs WorkManager, so it starts the test instance here rather than in
        // setUp.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
            .edit().putBoolean("notif_master", true).commit()
        val room = open(3)
        TestBackend.waitUntil("match loaded") { room.text(R.id.tvUpcomingPlayer1).isNotEmpty() }
        // Stream 3 is upcoming: the overlay, countdown and upcoming input show, the live input is
        // hidden and no media is loaded.
        assertTrue(room.shown(R.id.layoutUpcomingOverlay) && room.shown(R.id.layoutCountdown) && room.shown(R.id.layoutInputUpcoming))
        assertFalse(room.shown(R.id.layoutInputLive))
        assertNull(room.player.currentMediaItem)
        val chat = room.tab<LiveChatFragment>(0) { true }
        // lastOrNull gives the newest record of the unique work, or null before any has been
        // enqueued.
        val reminder = { WorkManager.getInstance(room).getWorkInfosForUniqueWork("live_reminder_3").get().lastOrNull()?.state }

        room.findViewById<View>(R.id.btnSubscribeNotify).performClick()
        // Reserving from the header changes the subscribe text, and the chat tab's reserve button
        // shows the same state.
        TestBackend.waitUntil("reserved") { room.text(R.id.tvSubscribeText) == "已预约" }
        assertTrue(state.find("reservations", "user_id" to userId, "match_id" to 3) != null)
        assertEquals("已预约", chat.findViewById<TextView>(R.id.tvChatReserveText).text.toString())
        assertEquals(WorkInfo.State.ENQUEUED, reminder())

        // Cancelling from the chat tab also updates the header, so both controls follow one
        // reservation state.
        chat.findViewById<View>(R.id.btnChatReserve).performClick()
        TestBackend.waitUntil("cancelled") { room.text(R.id.tvSubscribeText) == "预约提醒" }
        assertNull(state.find("reservations", "user_id" to userId, "match_id" to 3))
        assertEquals(WorkInfo.State.CANCELLED, reminder())
    }

    @Test fun voteInAnActivityWithPoints() {
        val room = open(1)
        val page = room.tab<LiveActivitiesFragment>(1) { rvCount(it, R.id.rvActivities) > 0 }
        val option = { page.findViewById<RecyclerView>(R.id.rvActivities).row(0).findViewById<ViewGroup>(R.id.layoutOptions).getChildAt(0) }

        // A new user has no points: the stand-in refuses and its message is shown.
        option().performClick()
        TestBackend.waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "积分不足，每票需要10积分" }
        // The refusal leaves no votes row for this user.
        assertNull(state.find("votes", "user_id" to userId))

        // Sign-in grants exactly the 10 points one vote costs, as the balance of 0 after the vote
        // shows.
        runBlocking { RetrofitClient.apiService.dailySignIn() }
        option().performClick()
        TestBackend.waitUntil("voted") { ShadowToast.getTextOfLatestToast() == "投票成功，消耗10积分" }
        assertTrue(eq(state.find("votes", "user_id" to userId)!!["option_id"], 1))
        TestBackend.waitUntil("points and my vote") {
            page.findViewById<TextView>(R.id.tvUserPoints).text.toString() == "我的积分：0" &&
                page.findViewById<RecyclerView>(R.id.rvActivities).row(0).findViewById<TextView>(R.id.tvUserVote).text.startsWith("我已投：赵一鸣")
        }

        // Opens a sheet of ways to earn points, with daily sign-in among them.
        page.findViewById<View>(R.id.tvPointsInfo).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("每日签到", sheet.findViewById<View>(R.id.rowDailySignIn).findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test fun popularityRankingJumpsToAnotherRoom() {
        val room = open(1)
        val page = room.tab<LivePopularityFragment>(2) { rvCount(it, R.id.rvPopularity) > 0 }
        val list = page.findViewById<RecyclerView>(R.id.rvPopularity)
        // Row 0 is the current stream, ranked 1 and marked; clicking it starts nothing, while row
        // 1 opens stream 2.
        val first = list.row(0)
        assertEquals("1", first.findViewById<TextView>(R.id.tvRank).text.toString())
        assertEquals("中式台球大师赛 决赛", first.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tvCurrent).visibility)
        first.performClick()
        assertNull(shadowOf(room).nextStartedActivity)
        list.row(1).performClick()
        assertEquals(2, shadowOf(room).nextStartedActivity.getIntExtra("live_stream_id", 0))
        // A new order renumbers the rows that only moved.
        val adapter = list.adapter as PopularityAdapter
        // Reversing the list moves the current stream off the top; the new first row must still be
        // ranked 1 and carry no current marker.
        adapter.submitList(adapter.currentList.reversed())
        TestBackend.waitUntil("reordered") { list.row(0).findViewById<TextView>(R.id.tvCurrent).visibility != View.VISIBLE }
        assertEquals("1", list.row(0).findViewById<TextView>(R.id.tvRank).text.toString())
    }

    @Test fun openAndAddTheStreamsProducts() {
        val room = open(1)
        // Stream 1 offers two products.
        val page = room.tab<LiveProductsFragment>(3) { rvCount(it, R.id.rvProducts) == 2 }
        val row = page.findViewById<RecyclerView>(R.id.rvProducts).row(0)
        assertEquals("专业中式台球杆", row.findViewById<TextView>(R.id.tvProductName).text.toString())
        row.findViewById<View>(R.id.btnGoToProduct).performClick()
        val detail = shadowOf(room).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1, detail.getIntExtra("product_id", 0))
        // Adding to the cart writes a cart row for this user and product 1, then shows a toast.
        row.findViewById<View>(R.id.btnAddCart).performClick()
        TestBackend.waitUntil("in the cart") { state.find("cart", "user_id" to userId, "product_id" to 1) != null }
        TestBackend.waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "已加入购物车" }
    }

    @Test fun roomControls() {
        val room = open(1)
        val player = room.player
        room.findViewById<View>(R.id.tvQuality).performClick()
        // The high option caps the video width at 1280; auto later lifts the cap to Int.MAX_VALUE.
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rbHigh).performClick()
        assertEquals(1280, player.trackSelectionParameters.maxVideoWidth)
        assertEquals("高清", room.text(R.id.tvQuality))
        room.findViewById<View>(R.id.tvQuality).performClick()
        ShadowDialog.getLatestDialog().findViewById<RadioButton>(R.id.rbAuto).performClick()
        assertEquals(Int.MAX_VALUE, player.trackSelectionParameters.maxVideoWidth)

        // Pause turns off playWhenReady, fullscreen asks for sensor landscape, and back from
        // fullscreen returns to portrait instead of finishing the room.
        room.findViewById<View>(R.id.btnPlayPauseCustom).performClick()
        assertFalse(player.playWhenReady)
        room.findViewById<View>(R.id.btnFullscreenCustom).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.requestedOrientation)
        room.findViewById<View>(R.id.btnBack).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.requestedOrientation)
        assertFalse(room.isFinishing)

        room.findViewById<View>(R.id.btnPip).performClick()
        assertTrue(room.isInPictureInPictureMode)
        room.findViewById<View>(R.id.btnShare).performClick()
        // Share goes through a chooser, so the actual SEND Intent is nested in EXTRA_INTENT.
        val share = shadowOf(room).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("中式台球大师赛 决赛", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun endedStreamAndLoggedOutGuards() {
        // Stream 5 has ended: the ended overlay and input show, the controls are hidden, and the
        // past viewer count is a four-digit number starting with 98.
        val ended = open(5)
        assertTrue(ended.shown(R.id.layoutEndedOverlay) && ended.shown(R.id.layoutInputEnded))
        assertFalse(ended.shown(R.id.layoutInputLive) || ended.shown(R.id.layoutBottomControls))
        assertTrue(ended.text(R.id.tvEndedViewerCount).matches(Regex("98\\d\\d人看过")))
        assertNull(ended.player.currentMediaItem)

        // Signs out, so every guarded action below must be refused with a toast or lead to
        // LoginActivity.
        PreferenceUtil.clearUser()
        val room = open(1)
        room.findViewById<EditText>(R.id.etComment).setText("游客发言")
        room.findViewById<View>(R.id.btnSend).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        room.findViewById<View>(R.id.btnSubscribeNotify).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(room).nextStartedActivity.component!!.className)
        val products = room.tab<LiveProductsFragment>(3) { rvCount(it, R.id.rvProducts) == 2 }
        products.findViewById<RecyclerView>(R.id.rvProducts).row(0).findViewById<View>(R.id.btnAddCart).performClick()
        assertEquals("请先登录后再加购", ShadowToast.getTextOfLatestToast())
        val activities = room.tab<LiveActivitiesFragment>(1) { rvCount(it, R.id.rvActivities) > 0 }
        assertEquals(View.GONE, activities.findViewById<View>(R.id.tvUserPoints).visibility)
        activities.findViewById<RecyclerView>(R.id.rvActivities).row(0).findViewById<ViewGroup>(R.id.layoutOptions).getChildAt(0).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertTrue(state.where("live_comments", "content" to "游客发言").isEmpty())
    }
}
