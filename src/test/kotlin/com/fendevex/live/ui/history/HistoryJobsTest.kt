/*
 * Checks the watch-history screen from end to end. Two history rows for the logged-in user are
 * written straight into the test backend's state, and history is then opened from the home tab's
 * button. The test checks the date labels, resuming each kind of item and clearing one tab. The
 * steps depend on each other: the live tab is checked first, then the post tab, and the clear
 * happens while the post tab is selected. Because of that order, only the live row should remain
 * in the backend afterwards.
 */
package com.fendevex.live.ui.history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.stub.obj
import com.fendevex.live.ui.community.PostDetailActivity
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {

    @Test fun watchHistoryByTabResumeAnItemAndClearATab() {
        val me = TestBackend.login()
        val state = TestBackend.standIn.state
        // Rows are added under the state's lock, as every direct edit of the state in these tests
        // is, so the backend never reads a half-written table.
        synchronized(state) {
            // Using the backend's current time puts this row under the today label that the first
            // assertion expects; its progress is 30 of a 100 duration.
            state.rows("history") += obj("user_id" to me.id, "type" to "live", "live_stream_id" to 1, "title" to "中式台球大师赛 决赛",
                "watch_progress" to 30, "duration" to 100, "watch_time" to state.now())
            // A fixed older watch time gives this row a dated label instead of the today label,
            // and the post tab's wait below checks for that label.
            state.rows("history") += obj("user_id" to me.id, "type" to "post", "post_id" to 3, "title" to "九球开球技巧分享",
                "watch_progress" to 0, "duration" to 0, "watch_time" to "2025-05-20 12:30:00")
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ivHistory).performClick()                              // the home tab's history button
        // Robolectric only records the start, so the history screen is built here from the intent
        // that the click produced.
        val history = Robolectric.buildActivity(HistoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = history.findViewById<LinearLayout>(R.id.historyContainer)
        // Two children, one date label and one row, also show that the post row is filtered out of
        // the live tab.
        TestBackend.waitUntil("live history") { rows.childCount == 2 }                      // date label + the stream
        assertEquals("今天", rows.getChildAt(0).findViewById<TextView>(R.id.tvDateLabel).text)
        rows.getChildAt(1).performClick()
        val live = shadowOf(history).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, live.component?.className)
        // Resuming passes both the stream id and its title as extras, so the live room does not
        // have to fetch the title first.
        assertEquals(1 to "中式台球大师赛 决赛", live.getIntExtra("live_stream_id", 0) to live.getStringExtra("live_stream_title"))

        history.findViewById<View>(R.id.tabPost).performClick()
        // The label check is needed because the container still holds the live tab's two children
        // for a moment, and a count of 2 alone would pass too early.
        TestBackend.waitUntil("post history") { rows.childCount == 2 && rows.getChildAt(0).findViewById<TextView>(R.id.tvDateLabel).text == "2025-05-20" }
        rows.getChildAt(1).performClick()
        val post = shadowOf(history).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name to 3, post.component?.className to post.getIntExtra("post_id", 0))

        // Clearing asks for confirmation first, and the positive button of the latest dialog
        // confirms it.
        history.findViewById<View>(R.id.btnClear).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestBackend.waitUntil("post tab cleared") { history.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        // Only the post-type row is gone, so clearing removes rows of the selected tab's type and
        // not the user's whole history.
        assertEquals(listOf("live"), state.where("history", "user_id" to me.id).map { it["type"] })
    }
}
