package com.fendevex.live.ui.favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.stub.obj
import com.fendevex.live.ui.community.PostDetailActivity
import com.fendevex.live.ui.mall.MallTestSupport.rowAt
import com.fendevex.live.ui.mall.MallTestSupport.text
import com.fendevex.live.ui.mall.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest {

    @Test fun favouritePostsAndProductsOpenTheirScreens() {
        val me = TestBackend.login()
        val state = TestBackend.standIn.state
        synchronized(state) {
            state.rows("post_favorites") += obj("post_id" to 3, "user_id" to me.id)
            state.rows("product_favorites") += obj("product_id" to 1, "user_id" to me.id, "created_at" to "2025-05-20 10:00:00")
        }
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val list = favorites.findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitUntil("posts") { list.adapter!!.itemCount == 1 }
        assertEquals("九球开球技巧分享：母球落点比力量更重要", list.rowAt(0).text(R.id.tvContent))
        list.rowAt(0).findViewById<View>(R.id.tvContent).performClick()                     // the post's text opens it
        val post = shadowOf(favorites).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name to 3, post.component?.className to post.getIntExtra("post_id", 0))

        favorites.findViewById<View>(R.id.tabProducts).performClick()
        TestBackend.waitUntil("products") { list.adapter is FavoriteProductsAdapter && list.adapter!!.itemCount == 1 }
        val product = list.rowAt(0)
        assertEquals(listOf("专业中式台球杆", "¥899.00", "2025-05-20"), listOf(R.id.tvProductName, R.id.tvPrice, R.id.tvFavoriteTime).map { product.text(it) })
        product.performClick()
        val detail = shadowOf(favorites).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name to 1, detail.component?.className to detail.getIntExtra("product_id", 0))
    }

    @Test fun noFavouritesShowsTheEmptyViewOnBothTabs() {
        TestBackend.login()
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java).setup().get()
        val empty = favorites.findViewById<TextView>(R.id.tvEmpty)
        TestBackend.waitUntil("no posts") { empty.text == "暂无收藏的帖子" && favorites.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        favorites.findViewById<View>(R.id.tabProducts).performClick()
        TestBackend.waitUntil("no products") { empty.text == "暂无收藏的商品" }
    }
}
