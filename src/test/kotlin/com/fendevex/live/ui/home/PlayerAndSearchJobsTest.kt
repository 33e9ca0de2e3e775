/*
 * Tests three screens against the test backend: player detail, search, and search results. Each
 * test builds its activity with Robolectric and acts on the real views. It then waits until the UI
 * and the backend's tables both show the expected result. The helpers bind RecyclerView rows by
 * scrolling, pop recorded activity starts, and check for a row under the state's lock.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.stub.int
import com.fendevex.live.stub.str
import com.fendevex.live.ui.community.PostDetailActivity
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.utils.PreferenceUtil
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The player detail, search and search-result screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlayerAndSearchJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val state get() = TestBackend.standIn.state

    /**
     * Reading the backend brings it up before any activity sends a request.
     */
    @Before fun setUp() { TestBackend.standIn }

    /**
     * Advances the main looper's clock by the given time, running every task that falls due within
     * it.
     */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun started(): Intent? = shadowOf(app).nextStartedActivity
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Scrolls first so the holder is bound; the !! throws if the row never gets a holder.
     */
    private fun RecyclerView.row(i: Int): View {
        scrollToPosition(i)
        idle(50)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }
    /**
     * A child that is not a TextView gives the string "null", because calling toString on a null
     * value returns that text in Kotlin.
     */
    private fun ViewGroup.texts() = (0 until childCount).map { (getChildAt(it) as? TextView)?.text.toString() }
    private fun has(table: String, vararg kv: Pair<String, Any?>) = synchronized(state) { state.find(table, *kv) != null }

    private fun playerDetail(id: Int) = Robolectric.buildActivity(PlayerDetailActivity::class.java,
        Intent(app, PlayerDetailActivity::class.java).putExtra("player_id", id)).setup().get()

    @Test fun aPlayerIsRatedCommentedLikedAndVotedOnItsDetail() {
        // Before any login, the write-comment button sends the user to the login screen.
        playerDetail(2).findViewById<View>(R.id.btnWriteComment).performClick()
        assertEquals(LoginActivity::class.java.name, started()?.component?.className)

        val user = TestBackend.login()
        // A new detail activity is built after login, so it starts as the logged-in user.
        val a = playerDetail(2)
        TestBackend.waitUntil("player") { a.window.decorView.text(R.id.tvName) == "李志强" }
        assertEquals("9.5", a.window.decorView.text(R.id.tvTier))
        a.findViewById<View>(R.id.tabCommentsContainer).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.layoutComments).visibility)
        a.findViewById<View>(R.id.btnWriteComment).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.panelCommentInput).visibility)
        // Submitting with no rating is refused with a toast, and no request is expected.
        a.findViewById<View>(R.id.btnSubmitComment).performClick()
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast())
        // The fourth star, at index 3, gives the rating of 4 that is asserted below.
        a.findViewById<ViewGroup>(R.id.layoutInputStars).getChildAt(3).performClick()
        // Adding the user id makes the comment text unique, so the searches below find only this
        // comment.
        val text = "稳 ${user.id}"
        a.findViewById<EditText>(R.id.etCommentInput).setText(text)
        a.findViewById<View>(R.id.btnSubmitComment).performClick()
        // A comment row's first child holds text ending with the comment's content, which is how
        // this comment is found.
        TestBackend.waitUntil("comment listed") {
            a.findViewById<ViewGroup>(R.id.layoutCommentList).let { l -> (0 until l.childCount).any { (l.getChildAt(it) as ViewGroup).texts()[0].endsWith(text) } }
        }
        val comment = synchronized(state) { state.find("player_comments", "user_id" to user.id, "player_id" to 2)!! }
        assertEquals(4 to text, comment.int("rating") to comment.str("content"))
        assertEquals(View.GONE, a.findViewById<View>(R.id.panelCommentInput).visibility)

        val list = a.findViewById<ViewGroup>(R.id.layoutCommentList)
        val mine = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.first { it.texts()[0].endsWith(text) }
        // The row's second child is the like control, and its text changes to show the like count.
        mine.getChildAt(1).performClick()
        TestBackend.waitUntil("liked") { (mine.getChildAt(1) as TextView).text == "已赞 1" }
        assertTrue(has("player_comment_likes", "comment_id" to comment.int("id"), "user_id" to user.id))

        a.findViewById<View>(R.id.btnTierVote).performClick()
        // Tier option index 4 is expected to store tier "9".
        a.findViewById<ViewGroup>(R.id.layoutTierOptions).getChildAt(4).performClick()
        TestBackend.waitUntil("voted") { a.window.decorView.text(R.id.btnTierVote) == "已投 9" }
        assertTrue(has("tier_votes", "player_id" to 2, "user_id" to user.id, "tier" to "9"))

        a.findViewById<View>(R.id.tabMatchesContainer).performClick()
        val matches = a.findViewById<ViewGroup>(R.id.layoutMatches)
        // Three match rows are expected on the matches tab.
        assertEquals(3, matches.childCount)
        matches.getChildAt(0).performClick()
        assertEquals(LiveRoomActivity::class.java.name, started()?.component?.className)
    }

    @Test fun searchFromHotWordsOrTypedTextKeepsAHistory() {
        val a = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val hot = a.findViewById<RecyclerView>(R.id.rvHotSearch)
        // The hot-word list loads from the backend, and its first row shows rank 1.
        TestBackend.waitUntil("hot words") { (hot.adapter?.itemCount ?: 0) > 0 }
        assertEquals("1", hot.row(0).text(R.id.tvRank))
        val first = hot.row(0).text(R.id.tvKeyword)
        hot.row(0).performClick()
        var intent = started()
        assertEquals(SearchResultActivity::class.java.name, intent?.component?.className)
        assertEquals(first, intent!!.getStringExtra("keyword"))

        val box = a.findViewById<EditText>(R.id.etSearch)
        // Text made only of spaces starts no search.
        box.setText("  ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertNull(started())
        // The keyword is trimmed before it is sent and saved.
        box.setText(" 九球 ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("九球", started()?.getStringExtra("keyword"))
        // History lists the newest entry first, and the earlier hot-word click was saved too.
        assertEquals(listOf("九球", first), PreferenceUtil.getSearchHistory(a))

        // Row 1 is the older entry, and its delete icon removes only that entry.
        a.findViewById<RecyclerView>(R.id.rvSearchHistory).row(1).findViewById<View>(R.id.ivDelete).performClick()
        assertEquals(listOf("九球"), PreferenceUtil.getSearchHistory(a))
        a.findViewById<View>(R.id.btnClearHistory).performClick()
        assertEquals(emptyList<String>(), PreferenceUtil.getSearchHistory(a))
        // Once history is empty, its section is hidden.
        assertEquals(View.GONE, a.findViewById<View>(R.id.layoutSearchHistory).visibility)
    }

    @Test fun searchResultsByKindOpenHitsAndLikeAndFollowAPost() {
        val user = TestBackend.login()
        val a = Robolectric.buildActivity(SearchResultActivity::class.java,
            Intent(app, SearchResultActivity::class.java).putExtra("keyword", "九球")).setup().get()
        val live = a.findViewById<RecyclerView>(R.id.rvLiveStreams)
        val posts = a.findViewById<RecyclerView>(R.id.rvPosts)
        // The all tab shows two streams and one post, and the products section is hidden because
        // nothing matched.
        TestBackend.waitUntil("all results") { live.adapter?.itemCount == 2 && posts.adapter?.itemCount == 1 }
        assertEquals(View.GONE, a.findViewById<View>(R.id.sectionProducts).visibility)
        live.row(0).performClick()
        assertEquals(LiveRoomActivity::class.java.name, started()?.component?.className)

        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        // Tab index 2 shows only posts, so the live section is hidden.
        tabs.getTabAt(2)!!.select()
        TestBackend.waitUntil("posts tab") { a.findViewById<View>(R.id.sectionLive).visibility == View.GONE && posts.adapter?.itemCount == 1 }
        val post = posts.row(0)
        post.findViewById<View>(R.id.btnLike).performClick()
        // The wait needs both the stored like and a count other than "0" on the row.
        TestBackend.waitUntil("liked") { has("post_likes", "post_id" to 3, "user_id" to user.id) && posts.row(0).text(R.id.tvLikeCount) != "0" }
        posts.row(0).findViewById<View>(R.id.btnFollow).performClick()
        TestBackend.waitUntil("followed") { posts.row(0).text(R.id.btnFollow) == "已关注" }
        // Following stores a row that links this user to id 1.
        assertTrue(has("follows", "follower_id" to user.id, "followed_id" to 1))
        posts.row(0).findViewById<View>(R.id.tvContent).performClick()
        val detail = started()
        assertEquals(PostDetailActivity::class.java.name, detail?.component?.className)
        assertEquals(3, detail!!.getIntExtra("post_id", 0))

        // Tab index 3 shows products, and with none found the empty view and its message appear.
        tabs.getTabAt(3)!!.select()
        TestBackend.waitUntil("no products") { a.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals("暂无相关商品", a.window.decorView.text(R.id.tvEmptyText))

        tabs.getTabAt(0)!!.select()
        TestBackend.waitUntil("all again") { a.findViewById<View>(R.id.sectionLive).visibility == View.VISIBLE }
        val box = a.findViewById<EditText>(R.id.etSearch)
        // A new search from the results screen replaces the results: two products are found and no
        // streams.
        box.setText("杆")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestBackend.waitUntil("new search") { a.findViewById<RecyclerView>(R.id.rvProducts).adapter?.itemCount == 2 }
        idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.sectionProducts).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.sectionLive).visibility)
    }
}
