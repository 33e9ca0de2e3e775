package com.fendevex.live.ui.community

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.TestBackend.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommunityFeedTest {
    @Before fun setUp() { TestBackend.standIn }

    @Test fun browseTheFeedWithPagingRefreshAndTheFollowTab() {
        // The author's first post plus 20 newer ones make 21 posts. Since the first page holds 20,
        // the first post can only arrive with page two.
        val (author, first) = author("paging 0")
        val newest = (1..20).map { publish("paging $it") }.last()
        TestBackend.login()
        // The follow is made before the tabs open, so the follow feed has content on its first
        // load.
        call { api.followUser(author.id) }
        val (controller, discover) = openTab(1)
        val rv = discover.rv()
        postRow(rv, newest)
        assertEquals(20, rv.posts().size)
        // scrolling to the end loads the next page, which holds the author's first post
        rv.scrollBy(0, 1_000_000)
        waitUntil("second page") { rv.posts().any { it.id == first.id } }
        // coming back reloads from the first page: a post published meanwhile is on top
        val mine = publish("while away")
        // Pausing and resuming makes the feed reload from page one.
        controller.pause().resume()
        waitUntil("refreshed") { rv.posts().firstOrNull()?.id == mine.id }
        // the follow tab holds the followed author's posts
        val follow = tab(controller, 0).rv()
        waitUntil("follow feed") { follow.posts().any { it.id == newest.id } }
        // Every post in the follow tab must be by the followed author.
        assertTrue(follow.posts().all { it.userId == author.id })
    }

    @Test fun likeShareAndFollowFromTheFeed() {
        val (author, post) = author("like me ${System.nanoTime()}")
        val me = TestBackend.login()
        val (controller, tab) = openTab(1)
        val rv = tab.rv()
        // The row is looked up again on each tap rather than kept.
        fun tap(id: Int) = postRow(rv, post).findViewById<View>(id).performClick()

        tap(R.id.btnLike)
        // The wait needs both the stored post_likes row and the row's count text "1".
        waitUntil("liked") { rows("post_likes", "post_id" to post.id, "user_id" to me.id).size == 1 && postRow(rv, post).text(R.id.tvLikeCount) == "1" }
        tap(R.id.btnLike)
        // Unliking must both remove the stored row and clear isLiked on the post.
        waitUntil("unliked") { rows("post_likes", "post_id" to post.id, "user_id" to me.id).isEmpty() && !rv.posts().first { it.id == post.id }.isLiked }

        tap(R.id.btnShare)
        // Share starts a chooser whose wrapped intent's text contains the post content.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(post.content!!))

        tap(R.id.btnFollow)
        // The follow button text switches between "已关注" and "+关注" as the stored follows row
        // appears and disappears.
        waitUntil("followed") { rows("follows", "follower_id" to me.id, "followed_id" to author.id).size == 1 && postRow(rv, post).text(R.id.btnFollow) == "已关注" }
        tap(R.id.btnFollow)
        waitUntil("unfollowed") { rows("follows", "follower_id" to me.id, "followed_id" to author.id).isEmpty() && postRow(rv, post).text(R.id.btnFollow) == "+关注" }
    }

    @Test fun longPressMenuNotInterestedReportAndBlock() {
        val (author, dull) = author("dull ${System.nanoTime()}")
        val bad = publish("bad ${System.nanoTime()}")
        val me = TestBackend.login()
        val own = publish("own ${System.nanoTime()}")
        val (controller, tab) = openTab(1)
        val rv = tab.rv()
        // my own post: copy and share only
        postRow(rv, own).performLongClick()
        // The menu on one's own post has only copy and share.
        assertEquals(listOf("复制内容", "分享"), options())
        ShadowDialog.getLatestDialog().dismiss()

        postRow(rv, dull).performLongClick()
        // Another user's post adds "不感兴趣" and "举报内容".
        assertEquals(listOf("复制内容", "分享", "不感兴趣", "举报内容"), options())
        pick("复制内容")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // Copying places the post content on the system clipboard.
        assertEquals(dull.content, clipboard.primaryClip!!.getItemAt(0).text)
        postRow(rv, dull).performLongClick()
        pick("不感兴趣")
        waitUntil("dropped") { rv.posts().none { it.id == dull.id } }
        // it stays out when the feed reloads
        controller.pause().resume()
        // The wait for the progress bar to hide ensures the absence below is checked after the
        // reload, not before it.
        waitUntil("reloaded") { tab.requireView().findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertTrue(rv.posts().none { it.id == dull.id } && rv.posts().any { it.id == bad.id })

        postRow(rv, bad).performLongClick()
        pick("举报内容")
        // The option at index 4 must be stored with report_type "spam".
        report(4)
        waitUntil("reported") { rows("reports", "post_id" to bad.id, "user_id" to me.id, "report_type" to "spam").size == 1 }
        postRow(rv, bad).performLongClick()
        pick("举报内容")
        // Blocking is reached from the same report dialog.
        dialogView<View>(R.id.btnBlock).performClick()
        // Blocking must record the block and remove every post by that author from the feed.
        waitUntil("blocked") { rows("blocks", "user_id" to me.id, "blocked_id" to author.id).size == 1 && rv.posts().none { it.userId == author.id } }
    }

    @Test fun loggedOutGuardsAndTheNearbyLocationGate() {
        // No login is made here, so every guarded action runs logged out.
        val (controller, follow) = openTab(0)
        val activity = controller.get()
        val view = follow.requireView()
        waitUntil("login prompt") { view.findViewById<View>(R.id.btnEmptyLogin).visibility == View.VISIBLE }
        assertEquals("请先登录查看关注内容", view.text(R.id.tvEmptyTitle))
        // The publish button is hidden while logged out.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnPublish).visibility)
        view.findViewById<View>(R.id.btnEmptyLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // liking needs a login as well
        val discover = tab(controller, 1).rv()
        waitUntil("discover feed") { discover.posts().isNotEmpty() }
        // Liking while logged out shows "请先登录" and starts LoginActivity.
        row(discover, 0).findViewById<View>(R.id.btnLike).performClick()
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // nearby: a gate until location is granted (here in the system settings), then the feed
        activity.findViewById<View>(R.id.tvNearby).performClick()
        val nearby = tab(controller, 2)
        val gate = nearby.requireView().findViewById<View>(R.id.locationPermissionView)
        assertEquals(View.VISIBLE, gate.visibility)
        assertEquals("看看附近的球友在玩什么", nearby.requireView().text(R.id.tvLocationTitle))
        // The permission is granted directly and pause/resume makes the tab check it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        controller.pause().resume()
        waitUntil("nearby feed") { nearby.rv().posts().isNotEmpty() }
        // The gate is hidden once the nearby feed has posts.
        assertEquals(View.GONE, gate.visibility)
    }
}
