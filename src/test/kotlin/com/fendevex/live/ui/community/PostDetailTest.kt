package com.fendevex.live.ui.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.TestBackend.waitUntil
import com.fendevex.live.data.model.CommentRequest
import com.fendevex.live.data.model.MediaItem
import com.fendevex.live.utils.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    @Before fun setUp() { TestBackend.standIn }

    private fun open(intent: Intent) = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
    private fun open(postId: Int) = open(Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("post_id", postId))
        .also { a -> waitUntil("post shown") { a.text(R.id.tvContent).isNotEmpty() } }
    private fun PostDetailActivity.comments() = findViewById<RecyclerView>(R.id.rvComments)
    private fun RecyclerView.texts() = (0 until adapter!!.itemCount).map { row(this, it).text(R.id.tvContent) }

    @Test fun openAPostFromTheFeedWithItsMediaCommentsAndViewers() {
        val media = listOf(MediaItem("image", "/static/a.jpg"), MediaItem("video", "/static/v.mp4"), MediaItem("image", "/static/b.jpg"))
        val (_, post) = author("media ${System.nanoTime()}", media)
        call { api.createPostComment(post.id, CommentRequest("nice")) }
        val me = TestBackend.login()
        val (controller, tab) = openTab(1)
        postRow(tab.rv(), post).findViewById<View>(R.id.tvContent).performClick()
        val detail = open(shadowOf(controller.get()).nextStartedActivity)
        assertEquals(post.content, detail.text(R.id.tvContent))
        waitUntil("comments") { detail.comments().adapter!!.itemCount == 1 }
        assertEquals(listOf("nice"), detail.comments().texts())
        assertEquals("全部回复 (1)", detail.text(R.id.tvCommentTitle))
        waitUntil("history") { rows("history", "user_id" to me.id, "type" to "post", "post_id" to post.id).size == 1 }

        // the second image opens the viewer on the second of the two images
        val grid = detail.findViewById<RecyclerView>(R.id.rvMedia)
        row(grid, 2).performClick()
        val viewer = shadowOf(detail).nextStartedActivity
        assertEquals(listOf("/static/a.jpg", "/static/b.jpg"), viewer.getStringArrayListExtra("images"))
        val images = Robolectric.buildActivity(ImageViewerActivity::class.java, viewer).setup().get()
        assertEquals("2/2", images.text(R.id.tvPageIndicator))
        images.findViewById<ViewPager2>(R.id.viewPagerImages).currentItem = 0
        assertEquals("1/2", images.text(R.id.tvPageIndicator))
        // the video tile plays it full screen
        row(grid, 1).performClick()
        val player = shadowOf(detail).nextStartedActivity
        assertEquals("/static/v.mp4", player.getStringExtra("video_url"))
        assertFalse(Robolectric.buildActivity(VideoViewerActivity::class.java, player).setup().get().isFinishing)

        // opened by id alone (history, search), the post is fetched
        assertEquals(post.content, open(post.id).text(R.id.tvContent))
    }

    @Test fun followFavouriteAndLikeFromTheDetail() {
        val (author, post) = author("detail ${System.nanoTime()}")
        val me = TestBackend.login()
        val a = open(post.id)
        waitUntil("follow state") { a.text(R.id.btnFollow) == "关注" }
        a.click(R.id.btnFollow)
        waitUntil("followed") { rows("follows", "follower_id" to me.id, "followed_id" to author.id).size == 1 && a.text(R.id.btnFollow) == "已关注" }
        a.click(R.id.btnFollow)
        confirm()
        waitUntil("unfollowed") { rows("follows", "follower_id" to me.id, "followed_id" to author.id).isEmpty() && a.text(R.id.btnFollow) == "关注" }

        a.click(R.id.btnFavorite)
        waitUntil("favourited") { rows("post_favorites", "post_id" to post.id, "user_id" to me.id).size == 1 && a.text(R.id.tvFavoriteCount) == "1" }
        a.click(R.id.btnFavorite)
        waitUntil("unfavourited") { rows("post_favorites", "post_id" to post.id, "user_id" to me.id).isEmpty() && a.text(R.id.tvFavoriteCount) == "收藏" }

        a.click(R.id.btnLike)
        waitUntil("liked") { rows("post_likes", "post_id" to post.id, "user_id" to me.id).size == 1 && a.text(R.id.tvLikeCount) == "1 点赞" }
    }

    @Test fun commentReplyLikeAndSortTheComments() {
        val (_, post) = author("talk ${System.nanoTime()}")
        val me = TestBackend.login()
        val a = open(post.id)
        val input = a.findViewById<EditText>(R.id.etComment)
        input.setText("first")
        a.click(R.id.btnSend)
        waitUntil("commented") { rows("post_comments", "post_id" to post.id, "user_id" to me.id).size == 1 && a.comments().adapter!!.itemCount == 1 }
        val first = rows("post_comments", "post_id" to post.id).single()

        row(a.comments(), 0).findViewById<View>(R.id.btnReply).performClick()
        // a layout pass before the keyboard has opened keeps the reply target
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("回复 @${me.nickname}...", input.hint.toString())
        input.setText("second")
        a.click(R.id.btnSend)
        waitUntil("replied") { rows("post_comments", "post_id" to post.id, "parent_id" to first["id"]).size == 1 && a.comments().adapter!!.itemCount == 2 }
        assertEquals(listOf("回复 @${me.nickname}: second", "first"), a.comments().texts())

        row(a.comments(), 1).findViewById<View>(R.id.btnLike).performClick()
        waitUntil("comment liked") { rows("comment_likes", "comment_id" to first["id"]).size == 1 && row(a.comments(), 1).text(R.id.tvLikeCount) == "1" }
        // by time the newest comes first; by heat the liked one
        a.click(R.id.tvSortType)
        assertEquals("按时间", a.text(R.id.tvSortType))
        waitUntil("by time") { a.comments().texts() == listOf("回复 @${me.nickname}: second", "first") }
        a.click(R.id.tvSortType)
        waitUntil("by heat") { a.comments().texts() == listOf("first", "回复 @${me.nickname}: second") }
    }

    @Test fun reportOrBlockFromTheDetailDeleteMyOwnPostAndTheLoginGuard() {
        val (author, post) = author("rude ${System.nanoTime()}")
        val comment = call { api.createPostComment(post.id, CommentRequest("rude comment")) }.data!!
        val me = TestBackend.login()
        var a = open(post.id)
        waitUntil("comment") { a.comments().adapter!!.itemCount == 1 }
        a.click(R.id.btnMore)
        report(0)
        waitUntil("post reported") { rows("reports", "post_id" to post.id, "user_id" to me.id, "report_type" to "porn").size == 1 }
        // a comment's report names the comment
        row(a.comments(), 0).findViewById<View>(R.id.btnMore).performClick()
        report(2)
        waitUntil("comment reported") { rows("reports", "comment_id" to comment.id, "post_id" to post.id, "user_id" to me.id, "report_type" to "harassment").size == 1 }
        a.click(R.id.btnMore)
        dialogView<View>(R.id.btnBlock).performClick()
        waitUntil("blocked") { rows("blocks", "user_id" to me.id, "blocked_id" to author.id).size == 1 && a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)

        // my own post: the menu deletes it
        val mine = publish("mine ${System.nanoTime()}")
        a = open(mine.id)
        a.click(R.id.btnMore)
        confirm()
        waitUntil("deleted") { rows("posts", "id" to mine.id).isEmpty() && a.isFinishing }

        PreferenceUtil.clearUser()
        a = open(post.id)
        waitUntil("comment") { a.comments().adapter!!.itemCount == 1 }
        a.click(R.id.btnLike)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
