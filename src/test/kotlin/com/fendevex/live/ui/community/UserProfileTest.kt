package com.fendevex.live.ui.community

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.TestBackend.waitUntil
import com.fendevex.live.data.api.UserPrivacySettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    @Before fun setUp() { TestBackend.standIn }

    private fun profile(intent: Intent) = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
    private fun profile(userId: Int) = profile(Intent(RuntimeEnvironment.getApplication(), UserProfileActivity::class.java).putExtra("user_id", userId))

    @Test fun openAProfileFromTheFeedLikeFollowSeeFavouritesAndBlock() {
        val (author, post) = author("profile ${System.nanoTime()}")
        call { api.togglePostFavorite(1) }
        val me = TestBackend.login()
        val (controller, tab) = openTab(1)
        postRow(tab.rv(), post).findViewById<View>(R.id.ivAvatar).performClick()
        val a = profile(shadowOf(controller.get()).nextStartedActivity)
        val list = a.findViewById<RecyclerView>(R.id.rvPosts)
        waitUntil("posts") { list.posts().map { it.id } == listOf(post.id) }
        assertEquals(author.nickname, a.text(R.id.tvUsername))
        assertEquals("0", a.text(R.id.tvFollowersCount))

        row(list, 0).findViewById<View>(R.id.btnLike).performClick()
        waitUntil("liked") { rows("post_likes", "post_id" to post.id, "user_id" to me.id).size == 1 && a.posts.single().isLiked }
        a.click(R.id.btnFollow)
        waitUntil("followed") { rows("follows", "follower_id" to me.id, "followed_id" to author.id).size == 1 && a.text(R.id.btnFollow) == "已关注" }
        assertEquals("1", a.text(R.id.tvFollowersCount))
        a.click(R.id.tabFavorites)
        waitUntil("favourites") { list.posts().map { it.id } == listOf(1) }

        a.click(R.id.btnMore)
        pick("拉黑该用户")
        waitUntil("blocked") { rows("blocks", "user_id" to me.id, "blocked_id" to author.id).size == 1 && a.isFinishing }
    }

    @Test fun privacyDeniesAProfileOrItsFavouritesAndMyOwnPageHasNoFollow() {
        val hidden = TestBackend.login()
        call { api.updateUserPrivacySettings(UserPrivacySettingsRequest(profileVisibility = "仅自己")) }
        val closed = TestBackend.login()
        call { api.updateUserPrivacySettings(UserPrivacySettingsRequest(favVisible = false)) }
        val me = TestBackend.login()

        var a = profile(hidden.id)
        waitUntil("denied") { a.findViewById<View>(R.id.accessDeniedView).visibility == View.VISIBLE }
        assertEquals("该用户设置了隐私权限", a.text(R.id.tvAccessDeniedReason))
        a = profile(closed.id)
        waitUntil("no posts") { a.text(R.id.tvEmptyText) == "暂无帖子" && a.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        a.click(R.id.tabFavorites)
        waitUntil("favourites closed") { a.text(R.id.tvEmptyText) == "该用户未公开收藏" }

        a = profile(me.id)
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnFollow).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.btnMore).visibility)
    }
}
