package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.fendevex.live.LoginActivity
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.data.api.ReserveMatchRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.stub.BackendStandIn
import com.fendevex.live.ui.community.CreatePostActivity
import com.fendevex.live.ui.home.adapter.LiveStreamAdapter
import com.fendevex.live.ui.home.adapter.MatchAdapter
import com.fendevex.live.ui.home.adapter.PlayerAdapter
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.ui.scan.ScanQRCodeActivity
import com.fendevex.live.utils.PreferenceUtil
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/** Jobs of the home tab, each started from MainActivity's home page against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Read afresh on each use, because Robolectric gives each test a new Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = TestBackend.standIn.state

    @Before fun setUp() {
        TestBackend.standIn
        // One process, a new Application per test: drop lifecycle's static factory holding an earlier one,
        // and start WorkManager as the manifest's start-up initializer does on a device.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    /**
     * Runs main-looper tasks that fall due within ms of simulated time, 500 ms by default, by
     * advancing Robolectric's clock.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Removes and returns the oldest Intent the app has started, or null. Each call consumes one,
     * so tests read it right after the click that should start something.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * Compares class names, so a null Intent or one without a component fails the assertion with
     * null as the actual value instead of throwing.
     */
    private fun Intent?.opens(type: KClass<*>) = assertEquals(type.java.name, this?.component?.className)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    private fun Fragment.rv(id: Int) = requireView().findViewById<RecyclerView>(id)
    /**
     * Scrolls the row into layout before reading its holder. The !! fails the test if position i
     * is still not laid out after 50 ms of idling.
     */
    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        idle(50)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    /** Lets every request in flight land: the home pages each load the shared reservations, and a late answer would undo a cancel. */
    private fun settle() {
        // Reads RetrofitClient's private okHttpClient through reflection to watch its dispatcher;
        // get(null) works because the field is static.
        val client = RetrofitClient::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(null) as OkHttpClient
        // Both counts must reach zero, because a call that is still queued would start later and
        // land after the check.
        TestBackend.waitUntil("requests in flight") { client.dispatcher.queuedCallsCount() + client.dispatcher.runningCallsCount() == 0 }
        // The last answers post their results to the main looper, and this idle runs them.
        idle()
    }
    private fun reserved(userId: Int, matchId: Int) =
        synchronized(state) { state.find("reservations", "user_id" to userId, "match_id" to matchId) != null }

    private fun home(): HomeFragment {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the home fragment is attached before findFragmentByTag runs.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("home") as HomeFragment
    }

    /** Opens a page through its tab in the strip. */
    private fun <T : Fragment> HomeFragment.open(tab: Int, index: Int): T {
        // The tab click switches the ViewPager2; idling for one second lets the pager settle and
        // create the page's fragment.
        view(tab).performClick()
        idle(1000)
        // FragmentStateAdapter tags each page fragment with f and its item id, which by default is
        // the position, so index is the page position.
        @Suppress("UNCHECKED_CAST")
        return childFragmentManager.findFragmentByTag("f$index") as T
    }

    /**
     * The default argument builds a fresh MainActivity; the reminder test passes its own home so
     * it can open the schedule on the same screen later.
     */
    private fun recommend(home: HomeFragment = home()): Pair<RecommendTabFragment, LiveStreamAdapter> {
        val page: RecommendTabFragment = home.open(R.id.tabRecommend, 0)
        val adapter = page.rv(R.id.rvLiveStreams).adapter as LiveStreamAdapter
        // Waits until at least five streams have arrived before any test reads rows; the idle then
        // lets the list diff and the binding finish.
        TestBackend.waitUntil("streams") { adapter.itemCount >= 5 }
        idle()
        return page to adapter
    }

    @Test fun homeTabsOpenTheirPagesAndTheSearchBoxOpensSearch() {
        val home = home()
        val pager = home.view(R.id.viewPager) as ViewPager2
        // Pages are visited from index 1 round to 0, so every click, including the last one,
        // changes the current page: for i = 4 the index is (4 + 1) % 5 = 0, which is Recommend.
        listOf(R.id.tabSchedule to MatchesFragment::class, R.id.tabEvents to EventTabFragment::class,
            R.id.tabReservations to MyReservationsFragment::class, R.id.tabPlayers to PlayerTabFragment::class,
            R.id.tabRecommend to RecommendTabFragment::class).forEachIndexed { i, (tab, type) ->
            val page: Fragment = home.open(tab, (i + 1) % 5)
            assertEquals((i + 1) % 5, pager.currentItem)
            assertTrue(type.isInstance(page))
        }
        // After the return to Recommend, only its indicator shows, and the Players indicator that
        // was shown a moment earlier is hidden again.
        assertEquals(View.VISIBLE, home.view(R.id.indicatorRecommend).visibility)
        assertEquals(View.GONE, home.view(R.id.indicatorPlayers).visibility)
        // On the Recommend page a click on the box starts SearchActivity, while the schedule and
        // players tests type into the same box to filter in place.
        home.view(R.id.etSearch).performClick()
        started().opens(SearchActivity::class)
    }

    @Test fun recommendedStreamsSortFilterByStatusAndOpenTheLiveRoom() {
        val (page, adapter) = recommend()
        // In the default order streams 1 and 2 come first, and a stream whose actualLiveStatus is
        // 2 comes last.
        assertEquals(listOf(1, 2), adapter.currentList.take(2).map { it.id })
        assertEquals(2, adapter.currentList.last().actualLiveStatus)
        // Each chip reloads the list. The upcoming result is compared as a set, since only which
        // streams appear is checked, while the live result keeps the order 1, 2.
        page.view(R.id.chipUpcoming).performClick()
        TestBackend.waitUntil("upcoming only") { adapter.currentList.map { it.id }.toSet() == setOf(3, 4) }
        page.view(R.id.chipLive).performClick()
        TestBackend.waitUntil("live only") { adapter.currentList.map { it.id } == listOf(1, 2) }
        idle()
        val rv = page.rv(R.id.rvLiveStreams)
        assertEquals("直播中", rv.row(0).text(R.id.tvStatus))
        rv.row(0).performClick()
        val intent = started()
        intent.opens(LiveRoomActivity::class)
        // getIntExtra's default of 0 makes a missing extra fail the comparison with 1.
        assertEquals(1, intent!!.getIntExtra("live_stream_id", 0))
        assertEquals("中式台球大师赛 决赛", intent.getStringExtra("live_stream_title"))
    }

    @Test fun loadMoreFetchesTheNextPageAndStopsAfterTheLast() {
        // Thirty copies of stream 5 with ids 1001 to 1030 and a title per id. With the five
        // original streams the list holds 35, which does not fit on one page, so a second page is
        // needed.
        val extra = synchronized(state) {
            val template = state.find("live_streams", "id" to 5)!!
            (1001..1030).map { id -> template.toMutableMap().apply { this["id"] = id; this["title"] = "分页$id" } }
                .also { state.rows("live_streams").addAll(it) }
        }
        try {
            val (_, adapter) = recommend()
            // The test never asks for more, so reaching 35 shows the page loaded the second page
            // by itself. The extra idle gives room for any further load, and the distinct count
            // shows that no page was appended twice.
            TestBackend.waitUntil("second page") { adapter.itemCount == 35 }
            idle(1000)
            assertEquals(35, adapter.currentList.distinctBy { it.id }.size)
        } finally {
            // Removes exactly the added maps by equality, so later tests see the original rows.
            synchronized(state) { state.rows("live_streams").removeAll(extra) }
        }
    }

    @Test fun loadMoreKeepsTheFilterAndAResetDropsALateLoadMore() {
        val extra = synchronized(state) {
            val template = state.find("live_streams", "id" to 5)!!
            (1001..1025).map { id -> template.toMutableMap().apply { this["id"] = id; this["title"] = "分页$id"; this["category_id"] = 77; this["status"] = 1; this["viewer_count"] = 99_999 } }
                .also { state.rows("live_streams").addAll(it) }
        }
        val server = BackendStandIn::class.java.getDeclaredField("server").apply { isAccessible = true }.get(TestBackend.standIn) as MockWebServer
        val plain = server.dispatcher
        try {
            // A HomeViewModel built directly, with no fragment, so the loads can be driven and its
            // LiveData read by hand.
            val model = HomeViewModel()
            // Sorted, so the checks do not depend on the order in which the pages arrive.
            fun ids() = model.liveStreams.value.orEmpty().map { it.id }.sorted()
            model.loadLiveStreams(categoryId = 77)
            TestBackend.waitUntil("first page") { ids().size == 20 }
            model.loadMoreLiveStreamsIfNeeded()
            // loadingMoreLiveStreams going back to false marks the end of the load-more request.
            TestBackend.waitUntil("second page") { model.loadingMoreLiveStreams.value == false }
            assertEquals((1001..1025).toList(), ids())

            // The next page answers late; a reset made meanwhile keeps only its own list.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = plain.dispatch(request).apply {
                    // Only answers for page 2 are held back by 500 ms; every other request passes
                    // through the plain dispatcher unchanged.
                    if (request.requestUrl?.queryParameter("page") == "2") setBodyDelay(500, TimeUnit.MILLISECONDS)
                }
            }
            // The order matters: reload the 20 rows, start a load-more whose page 2 answer is now
            // delayed, then reset with a keyword before that answer comes back.
            model.loadLiveStreams(categoryId = 77)
            TestBackend.waitUntil("reloaded") { ids().size == 20 }
            model.loadMoreLiveStreamsIfNeeded()
            model.loadLiveStreams(keyword = "分页1001")
            // Waits out the delayed page 2 answer, so the assertion sees whether that answer was
            // dropped.
            settle()
            assertEquals(listOf(1001), ids())
        } finally {
            // Restores the original dispatcher even when the test fails, so later tests get
            // immediate answers.
            server.dispatcher = plain
            synchronized(state) { state.rows("live_streams").removeAll(extra) }
        }
    }

    @Test fun bannerCarouselShowsActiveBannersAndOpensTheLink() {
        val (page, _) = recommend()
        val pager = page.view(R.id.vpCarousel) as ViewPager2
        // Waits until the carousel holds the two banners this test expects.
        TestBackend.waitUntil("banners") { pager.adapter?.itemCount == 2 }
        idle()
        assertEquals("大师赛决赛正在直播", page.requireView().text(R.id.tvCarouselTitle))
        (pager.getChildAt(0) as RecyclerView).row(0).performClick()
        val intent = started()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The banner's link opens through a plain ACTION_VIEW Intent whose data is the link
        // string.
        assertEquals("/live/1", intent.dataString)
    }

    @Test fun autoPreviewPlaysTheBusiestLiveCardOnlyWhenTheModeAllows() {
        // A stored preference that LivePreviewManager reads; with never, the player stays without
        // a media item.
        PreferenceUtil.setAutoPreviewMode("never")
        val (page, _) = recommend()
        idle(1000)
        // previewManager is private, so the test reaches its ExoPlayer through reflection.
        val manager = RecommendTabFragment::class.java.getDeclaredField("previewManager")
            .apply { isAccessible = true }.get(page) as LivePreviewManager
        assertNull(manager.exoPlayer.currentMediaItem)
        PreferenceUtil.setAutoPreviewMode("always")
        // The broadcast is limited to the app's own package and prompts the manager to read the
        // mode again; with always, it loads stream 1's playlist.
        app.sendBroadcast(Intent(LivePreviewManager.ACTION_AUTO_PREVIEW_MODE_CHANGED).setPackage(app.packageName))
        idle(1000)
        assertEquals("/live/1.m3u8", manager.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString())
        // A scroll stops the preview that is still buffering.
        ((page.requireView() as ViewGroup).getChildAt(1) as NestedScrollView).scrollTo(0, 50)
        assertEquals(Player.STATE_IDLE, manager.exoPlayer.playbackState)

        // A preview due after a return is dropped when a live room opens first.
        app.sendBroadcast(Intent(LivePreviewManager.ACTION_AUTO_PREVIEW_MODE_CHANGED).setPackage(app.packageName))
        idle(100)
        page.rv(R.id.rvLiveStreams).row(0).performClick()
        started().opens(LiveRoomActivity::class)
        idle(1000)
        // After one more second the delayed preview would have run, yet the player still has no
        // media item.
        assertNull(manager.exoPlayer.currentMediaItem)
    }

    @Test fun reserveAndCancelAReminderFromACardAndFromTheSchedule() {
        // The returned user's id keys every reservation check that follows.
        val user = TestBackend.login()
        // Turns notifications on so a reservation enqueues a WorkManager reminder; commit writes
        // synchronously, before the screens read the setting.
        app.getSharedPreferences("notification_prefs", 0).edit().putBoolean("notif_master", true).commit()
        val home = home()
        val (page, adapter) = recommend(home)
        val rv = page.rv(R.id.rvLiveStreams)
        // Finds the row by id on every call, because the list can be replaced after each click and
        // the old view recycled.
        fun bell() = rv.row(adapter.currentList.indexOfFirst { it.id == 3 }).findViewById<ImageButton>(R.id.btnReminder)
        // The unique work named for match 3; single() fails if more than one record exists.
        fun reminder() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("live_reminder_3").get().single().state
        // Robolectric records the resource each drawable was created from, which tells the filled
        // bell from the empty one.
        fun bellIcon() = shadowOf(bell().drawable).createdFromResId
        bell().performClick()
        TestBackend.waitUntil("bell filled") { bellIcon() == R.drawable.ic_bell_fill }
        assertTrue(reserved(user.id, 3))
        assertEquals(WorkInfo.State.ENQUEUED, reminder())
        bell().performClick()
        TestBackend.waitUntil("bell emptied") { bellIcon() == R.drawable.ic_bell }
        assertTrue(!reserved(user.id, 3))
        assertEquals(WorkInfo.State.CANCELLED, reminder())

        val schedule: MatchesFragment = home.open(R.id.tabSchedule, 1)
        // Date row 15 is the tomorrow named by the wait; the schedule test uses 13 for yesterday,
        // so today sits at 14.
        schedule.rv(R.id.rvDates).row(15).performClick()
        val matches = schedule.rv(R.id.rvMatches)
        val matchAdapter = matches.adapter as MatchAdapter
        TestBackend.waitUntil("tomorrow") { matchAdapter.currentList.any { it.id == 3 } }
        idle()
        fun button() = matches.row(matchAdapter.currentList.indexOfFirst { it.id == 3 }).findViewById<View>(R.id.btnReservation)
        button().performClick()
        TestBackend.waitUntil("reserved from the schedule") { reserved(user.id, 3) }
        // The check needs both the reserved background and a hidden spinner, so it passes only
        // once loading has ended.
        TestBackend.waitUntil("button shows reserved") {
            shadowOf(button().background).createdFromResId == R.drawable.bg_btn_reserved &&
                button().findViewById<View>(R.id.pbReserveLoading).visibility == View.GONE
        }
        button().performClick()
        TestBackend.waitUntil("cancelled from the schedule") { !reserved(user.id, 3) }
    }

    @Test fun scheduleByDateAndInPlaceSearch() {
        val home = home()
        val page: MatchesFragment = home.open(R.id.tabSchedule, 1)
        val adapter = page.rv(R.id.rvMatches).adapter as MatchAdapter
        TestBackend.waitUntil("today") { adapter.currentList.map { it.id } == listOf(1, 2) }
        idle()
        page.rv(R.id.rvDates).row(13).performClick()
        TestBackend.waitUntil("yesterday") { adapter.currentList.map { it.id } == listOf(5) }
        val search = home.view(R.id.etSearch) as EditText
        // Typing into the home search box filters the schedule in place instead of opening
        // SearchActivity. The results can span dates, here ids 7, 3 and 1.
        search.setText("赵一鸣")
        idle()
        TestBackend.waitUntil("search results") { adapter.currentList.map { it.id } == listOf(7, 3, 1) }
        idle()
        // Search rows show month and day before the time, in the form dd-dd 20:00.
        assertTrue(page.rv(R.id.rvMatches).row(0).text(R.id.tvMatchTime).matches(Regex("\\d\\d-\\d\\d 20:00")))
        search.setText("无此选手")
        idle()
        TestBackend.waitUntil("empty search") { page.view(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals("未找到相关赛事", page.requireView().text(R.id.tvEmptyTitle))
        // Clearing the query brings back the list for the date still selected, which is yesterday.
        search.setText("")
        // The restored date list replaces the empty results through a background diff.
        TestBackend.waitUntil("date list restored") { adapter.currentList.map { it.id } == listOf(5) }
    }

    @Test fun eventsListCountdownsAndAddToTheCalendar() {
        val page: EventTabFragment = home().open(R.id.tabEvents, 2)
        val rv = page.rv(R.id.rvEvents)
        TestBackend.waitUntil("events") { rv.adapter?.itemCount == 3 }
        idle()
        val row = rv.row(0)
        assertEquals("中式台球大师赛", row.text(R.id.tvTitle))
        // The first event's countdown has run out, so its label shows the finished state and its
        // seconds read 00.
        assertEquals("已结束", row.text(R.id.tvCountdownLabel))
        assertEquals("00", row.text(R.id.tvSeconds))
        row.findViewById<View>(R.id.btnAddCalendar).performClick()
        val intent = started()!!
        // Adding the event to the calendar starts an ACTION_INSERT Intent that carries the event
        // title in the title extra.
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("中式台球大师赛", intent.getStringExtra("title"))
    }

    @Test fun myReservationsGroupFilterEnterTheLiveRoomAndCancel() {
        val user = TestBackend.login()
        // Reservations for matches 1 and 4 are made straight through the API as the logged-in
        // user, before the page loads.
        runBlocking { listOf(1, 4).forEach { RetrofitClient.apiService.reserveMatch(ReserveMatchRequest(it)) } }
        val page: MyReservationsFragment = home().open(R.id.tabReservations, 3)
        val rv = page.rv(R.id.rvReservations)
        // Four items: a section header and a match row for each of the two reservations.
        TestBackend.waitUntil("reservations") { rv.adapter?.itemCount == 4 }
        // Also lets the other pages' loads of the shared reservations finish, so a late answer
        // cannot replace the list afterwards.
        settle()
        // Even positions are section headers and odd positions are matches: the live section with
        // match 1, then the upcoming section with match 4.
        assertEquals(listOf("直播中", "中式台球大师赛 决赛", "未开始", "周末业余挑战赛 第一场"),
            (0..3).map { rv.row(it).text(if (it % 2 == 0) R.id.tvSectionTitle else R.id.tvMatchTitle) })
        rv.row(1).findViewById<View>(R.id.btnEnterLive).performClick()
        assertEquals(1, started()!!.getIntExtra("live_stream_id", 0))

        // The upcoming filter leaves one header and one row.
        page.view(R.id.filterUpcoming).performClick()
        idle()
        assertEquals(2, rv.adapter!!.itemCount)
        assertTrue(rv.row(1).text(R.id.tvCountdown).startsWith("距开赛"))
        // Cancelling the only upcoming reservation removes both its row and its header, which
        // brings up the empty view, while match 1 stays reserved.
        rv.row(1).findViewById<View>(R.id.btnCancelReservation).performClick()
        TestBackend.waitUntil("cancelled") { !reserved(user.id, 4) && rv.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, page.view(R.id.emptyView).visibility)
        assertTrue(reserved(user.id, 1))
    }

    @Test fun playersRankSearchLocallyAndOpenADetail() {
        val home = home()
        val page: PlayerTabFragment = home.open(R.id.tabPlayers, 4)
        val rv = page.rv(R.id.rvPlayers)
        val adapter = rv.adapter as PlayerAdapter
        TestBackend.waitUntil("players") { adapter.itemCount == 5 }
        idle()
        assertEquals("赵一鸣", rv.row(0).text(R.id.tvName))
        assertEquals("1", rv.row(0).text(R.id.tvRank))
        // A new ranking order renumbers the rows that only moved.
        val ranked = adapter.currentList
        // Swapping the first two rows changes only their positions; the rank shown must follow the
        // new position.
        adapter.submitList(listOf(ranked[1], ranked[0]) + ranked.drop(2))
        // Each try scrolls and idles again, because row 0's holder is rebound only after the
        // background diff lands.
        TestBackend.waitUntil("reordered") { rv.scrollToPosition(0); idle(50); rv.findViewHolderForAdapterPosition(0)?.itemView?.text(R.id.tvName) == ranked[1].name }
        assertEquals("1", rv.row(0).text(R.id.tvRank))
        val search = home.view(R.id.etSearch) as EditText
        search.setText("黑马")
        TestBackend.waitUntil("search result") { adapter.currentList.map { it.name } == listOf("吴昊") }
        // A search result is not a ranking, so its rank is hidden.
        assertEquals(View.GONE, rv.row(0).findViewById<View>(R.id.tvRank).visibility)
        rv.row(0).performClick()
        val intent = started()
        intent.opens(PlayerDetailActivity::class)
        assertEquals(5, intent!!.getIntExtra("player_id", 0))
        search.setText("无此选手")
        idle()
        assertEquals(View.VISIBLE, page.view(R.id.emptyView).visibility)
        assertEquals("未找到相关球员", page.requireView().text(R.id.tvEmptyTitle))
    }

    @Test fun quickAddMenuAsksToLogInThenOpensScanAndCreatePost() {
        val home = home()
        // Opens the popup from the add button, clicks an item in the latest popup window and
        // returns whatever Intent was started.
        fun pick(item: Int): Intent? {
            home.view(R.id.ivAdd).performClick()
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            return started()
        }
        // While logged out, scanning starts LoginActivity; after login the same item opens the
        // scanner.
        pick(R.id.menuScanQR).opens(LoginActivity::class)
        TestBackend.login()
        pick(R.id.menuScanQR).opens(ScanQRCodeActivity::class)
        pick(R.id.menuCreatePost).opens(CreatePostActivity::class)
    }
}
