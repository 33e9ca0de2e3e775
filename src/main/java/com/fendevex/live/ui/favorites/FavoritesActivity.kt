/*
 * Shows the signed-in user's favorited posts and products in one RecyclerView with two tabs. Each
 * tab keeps its own list, next page number, has-more flag and loading flag. Tab clicks,
 * pull-to-refresh and the scroll listener all lead into loadPosts or loadProducts, which fetch one
 * page of pageSize items in lifecycleScope, append it and advance the page. The show methods and
 * updateFooter then set the spinner, list, empty view and end-of-list footer. Changing tabs swaps
 * the adapter and layout manager on the shared RecyclerView: a linear list for posts, a two-column
 * grid for products.
 */
package com.fendevex.live.ui.favorites

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.FavoriteProductItem
import com.fendevex.live.data.model.MediaItem
import com.fendevex.live.data.model.Post
import com.fendevex.live.databinding.ActivityFavoritesBinding
import com.fendevex.live.ui.community.ImageViewerActivity
import com.fendevex.live.ui.community.PostDetailActivity
import com.fendevex.live.ui.community.PostsAdapter
import com.fendevex.live.ui.community.VideoViewerActivity
import com.fendevex.live.ui.mall.ProductDetailActivity
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import kotlinx.coroutines.launch

/**
 * 收藏页面
 */
class FavoritesActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupViews runs, so every listener that reads it finds it
     * initialized.
     */
    private lateinit var binding: ActivityFavoritesBinding
    private lateinit var postsAdapter: PostsAdapter
    /**
     * Created at the end of setupAdapters, after the scroll listener that reads it is attached;
     * the listener only touches it while currentTab is 1.
     */
    private lateinit var productsAdapter: FavoriteProductsAdapter

    // Tab: 0=帖子, 1=商品
    private var currentTab = 0

    // 帖子列表状态
    private val posts = mutableListOf<Post>()
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is requested again with the same number.
     */
    private var postsPage = 1
    /**
     * Turns false once a page returns fewer than pageSize posts, e.g. 20 then 7 stops after page
     * 2. If the last page holds exactly 20, one more request returns 0 items and clears it.
     */
    private var postsHasMore = true
    /**
     * Set before the coroutine starts and cleared in its finally block, so scroll events during a
     * request cannot start a second one.
     */
    private var postsLoading = false

    // 商品列表状态
    private val products = mutableListOf<FavoriteProductItem>()
    private var productsPage = 1
    private var productsHasMore = true
    private var productsLoading = false

    /**
     * Serves both as the requested page size and as the threshold for deciding whether more pages
     * exist.
     */
    private val pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        setupAdapters()
        // currentTab already starts at 0, but the posts list is empty, so switchTab skips its
        // early return and loads the first page.
        switchTab(0)
    }

    private fun setupViews() {
        binding.btnBack.setOnClickListener { finish() }

        binding.tabPosts.setOnClickListener { switchTab(0) }
        binding.tabProducts.setOnClickListener { switchTab(1) }

        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            // A refresh reloads only the tab currently shown; the other tab's cached list is left
            // alone.
            if (currentTab == 0) refreshPosts() else refreshProducts()
        }
    }

    private fun setupAdapters() {
        // 帖子适配器：与论坛复用相同样式
        postsAdapter = PostsAdapter(
            onLikeClick = { handlePostLike(it) },
            onPostClick = { openPostDetail(it) },
            onCommentClick = {},
            onImageClick = { post, pos, _ -> openImageViewer(post, pos) },
            onVideoClick = { _, url -> openVideoViewer(url) },
            onShareClick = {},
            onUserClick = {},
            onFollowClick = {},
            showFollowButton = false, showShareButton = false
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FavoritesActivity)
            adapter = postsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // This cast works for both tabs because GridLayoutManager is a subclass of
                    // LinearLayoutManager.
                    val lm = rv.layoutManager as LinearLayoutManager
                    // 帖子滚动分页
                    if (currentTab == 0 && !postsLoading && postsHasMore) {
                        val lastVisible = lm.findLastVisibleItemPosition()
                        // Loads the next page when the last visible row is within 3 of the end.
                        // With 20 posts, this happens once position 17 becomes visible.
                        if (lastVisible >= postsAdapter.itemCount - 3) loadMorePosts()
                    }
                    // 商品滚动分页
                    if (currentTab == 1 && !productsLoading && productsHasMore) {
                        val lastVisible = lm.findLastVisibleItemPosition()
                        if (lastVisible >= productsAdapter.itemCount - 3) loadMoreProducts()
                    }
                }
            })
        }

        // 商品适配器
        productsAdapter = FavoriteProductsAdapter { item ->
            // 跳转商品详情
            val intent = Intent(this, ProductDetailActivity::class.java)
            // Only the product id is handed to the detail screen.
            intent.putExtra("product_id", item.product.id)
            startActivity(intent)
        }
    }

    private fun switchTab(tab: Int) {
        // When the tab is already current and holds data, only the tab styling is refreshed and
        // the list is not resubmitted.
        if (currentTab == tab && ((tab == 0 && posts.isNotEmpty()) || (tab == 1 && products.isNotEmpty()))) {
            // 已加载，切换显示
            updateTabUI(tab)
            return
        }
        currentTab = tab
        updateTabUI(tab)
        if (tab == 0) {
            // An empty list resets paging and fetches page 1. A non-empty list is shown from
            // memory, with no network call.
            if (posts.isEmpty()) {
                postsPage = 1; postsHasMore = true
                loadPosts()
            } else showPostsUI()
        } else {
            if (products.isEmpty()) {
                productsPage = 1; productsHasMore = true
                loadProducts()
            } else showProductsUI()
        }
    }

    private fun updateTabUI(tab: Int) {
        binding.tabPosts.isSelected = (tab == 0)
        binding.tabProducts.isSelected = (tab == 1)
        binding.tabPostsIndicator.visibility = if (tab == 0) View.VISIBLE else View.INVISIBLE
        binding.tabProductsIndicator.visibility = if (tab == 1) View.VISIBLE else View.INVISIBLE
        // This reads currentTab, which switchTab has already set to the new tab before calling
        // here.
        updateFooter()
    }

    // ==================== 帖子逻辑 ====================

    private fun loadPosts() {
        if (postsLoading || !postsHasMore) return
        // The posts request needs the user id, whereas the products request sends only page and
        // size.
        val uid = PreferenceUtil.getUserId() ?: run {
            showToast("请先登录"); return
        }
        if (PreferenceUtil.getUserToken() == null) {
            showToast("请先登录"); return
        }

        postsLoading = true
        // The full-screen spinner appears only for the first page; later pages load behind the
        // visible list.
        if (posts.isEmpty()) showLoading()
        lifecycleScope.launch {
            try {
                val resp = RetrofitClient.apiService.getUserFavorites(uid, postsPage, pageSize)
                // Clearing on page 1 makes a refresh replace the list rather than append
                // duplicates to it.
                if (postsPage == 1) posts.clear()
                posts.addAll(resp.posts)
                postsPage++
                postsHasMore = resp.posts.size >= pageSize
                // If the user changed tabs during the request, the posts are stored but not shown;
                // switchTab shows them on return without refetching.
                if (currentTab == 0) showPostsUI()
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
                // A failed load shows the empty view only when no posts are held in memory and the
                // posts tab is active.
                if (currentTab == 0 && posts.isEmpty()) showEmpty("暂无收藏的帖子")
            } finally {
                postsLoading = false
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                updateFooter()
            }
        }
    }

    private fun loadMorePosts() {
        // Repeats the guard that loadPosts also checks.
        if (!postsLoading && postsHasMore) loadPosts()
    }

    private fun refreshPosts() {
        posts.clear()
        // Empties the adapter at once so old rows disappear while the first page reloads.
        postsAdapter.submitList(emptyList())
        postsPage = 1; postsHasMore = true
        loadPosts()
    }

    private fun showPostsUI() {
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        // Compares by identity so the layout manager is rebuilt only when coming from the products
        // tab. Re-posting to the same adapter keeps the scroll position.
        if (binding.recyclerView.adapter !== postsAdapter) {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = postsAdapter
        }
        // Submits a copy, so later changes to posts never alter the list the adapter already
        // holds.
        postsAdapter.submitList(posts.toList())
        if (posts.isEmpty()) {
            showEmpty("暂无收藏的帖子")
        }
        updateFooter()
    }

    // ==================== 商品逻辑 ====================

    private fun loadProducts() {
        if (productsLoading || !productsHasMore) return
        if (PreferenceUtil.getUserToken() == null) {
            showToast("请先登录"); return
        }

        productsLoading = true
        if (products.isEmpty()) showLoading()
        lifecycleScope.launch {
            try {
                // Unlike posts, no user id is passed here.
                val resp = RetrofitClient.apiService.getUserFavoritedProducts(productsPage, pageSize)
                if (productsPage == 1) products.clear()
                products.addAll(resp.favorites)
                productsPage++
                productsHasMore = resp.favorites.size >= pageSize
                if (currentTab == 1) showProductsUI()
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
                // An error keeps any products already loaded on screen; the empty view appears
                // only when nothing is held.
                if (currentTab == 1 && products.isEmpty()) showEmpty("暂无收藏的商品")
            } finally {
                productsLoading = false
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
                updateFooter()
            }
        }
    }

    private fun loadMoreProducts() {
        if (!productsLoading && productsHasMore) loadProducts()
    }

    private fun refreshProducts() {
        products.clear()
        productsAdapter.submitList(emptyList())
        productsPage = 1; productsHasMore = true
        loadProducts()
    }

    private fun showProductsUI() {
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        if (binding.recyclerView.adapter !== productsAdapter) {
            // Products are laid out as a two-column grid, which also changes how
            // findLastVisibleItemPosition counts toward the end.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            binding.recyclerView.adapter = productsAdapter
        }
        productsAdapter.submitList(products.toList())
        if (products.isEmpty()) {
            showEmpty("暂无收藏的商品")
        }
        updateFooter()
    }

    // ==================== 帖子交互 ====================

    private fun handlePostLike(post: Post) {
        if (PreferenceUtil.getUserToken() == null) return
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.toggleLike(post.id)
                // The post is looked up again by id because the list may have been refreshed since
                // the click. If it is no longer present, the response is dropped.
                val idx = posts.indexOfFirst { it.id == post.id }
                if (idx != -1) {
                    // Replaces the element with a copy carrying the server's like state and count,
                    // then submits a fresh list so the row redraws.
                    posts[idx] = posts[idx].copy(isLiked = response.isLiked, likeCount = response.likeCount)
                    postsAdapter.submitList(posts.toList())
                }
            } catch (e: Exception) {
                showToast("操作失败")
            }
        }
    }

    private fun openPostDetail(post: Post) {
        val intent = Intent(this, PostDetailActivity::class.java)
        intent.putExtra("post_id", post.id)
        // The whole post is passed along with its id.
        intent.putExtra("post", post)
        startActivity(intent)
    }

    private fun openImageViewer(post: Post, clickedPosition: Int) {
        val mediaList = buildEffectiveMediaList(post)
        val imageUrls = mediaList.filter { it.type == "image" }.map { it.url.toStaticUrl() }
        if (imageUrls.isEmpty()) {
            showToast("没有图片")
            return
        }
        // Converts the clicked media position into an index among images only. For media [video,
        // image, image] with position 2, take(2) holds one image, so index 1 is the second image.
        // coerceIn keeps the result within imageUrls.
        val imageIndex = mediaList.take(clickedPosition).count { it.type == "image" }.coerceIn(0, imageUrls.lastIndex)
        val intent = Intent(this, ImageViewerActivity::class.java)
        intent.putStringArrayListExtra("images", ArrayList(imageUrls))
        intent.putExtra("index", imageIndex)
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun openVideoViewer(videoUrl: String) {
        val intent = Intent(this, VideoViewerActivity::class.java)
        // The URL is passed through toStaticUrl before the viewer receives it, just as image URLs
        // are.
        intent.putExtra("video_url", videoUrl.toStaticUrl())
        startActivity(intent)
    }

    private fun buildEffectiveMediaList(post: Post): List<MediaItem> {
        val mediaList = post.media
        // A non-empty media list wins. Otherwise the list is built from the images field, then the
        // video field, skipping blank URLs, so images always come before the video.
        if (!mediaList.isNullOrEmpty()) return mediaList

        val result = mutableListOf<MediaItem>()
        post.images?.forEach { url ->
            if (url.isNotBlank()) result.add(MediaItem(type = "image", url = url))
        }
        post.video?.takeIf { it.isNotBlank() }?.let { url ->
            result.add(MediaItem(type = "video", url = url))
        }
        return result
    }

    private fun showLoading() {
        // Hides the list container, footer and empty view so only the spinner is visible during a
        // first-page load.
        binding.swipeRefresh.visibility = View.GONE
        binding.tvFooter.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    /**
     * Leaves the progress bar untouched; the load methods hide it in their finally blocks.
     */
    private fun showEmpty(message: String) {
        binding.swipeRefresh.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.tvFooter.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.tvEmpty.text = message
    }

    /** 到底提示逻辑：列表非空、已无更多且未在加载时显示 */
    private fun updateFooter() {
        val hide = when (currentTab) {
            // The footer appears only when the current tab has items, no more pages, and no
            // request in flight. For example, 27 posts loaded as 20 and then 7 show it after the
            // second load.
            0 -> posts.isEmpty() || postsHasMore || postsLoading
            else -> products.isEmpty() || productsHasMore || productsLoading
        }
        binding.tvFooter.visibility = if (hide) View.GONE else View.VISIBLE
    }
}
