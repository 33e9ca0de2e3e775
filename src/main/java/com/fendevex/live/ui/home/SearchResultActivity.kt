/*
 * Shows search results for a keyword passed in the starting intent, with tabs that switch between
 * a combined preview and separate live, post and product lists. onCreate reads the keyword, wires
 * listeners and adapters, then loadSearchResults calls the search API in a coroutine and fills
 * three adapters. renderContent or showError then chooses which of the loading, content, empty and
 * error views is visible. keyword and currentTab are shared state read when each request starts,
 * so callers set them before calling loadSearchResults. The posts list mirrors what postsAdapter
 * shows, so like and follow responses can patch entries and resubmit a copy.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.fendevex.live.LoginActivity
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post
import com.fendevex.live.databinding.ActivitySearchResultBinding
import com.fendevex.live.ui.community.ImageViewerActivity
import com.fendevex.live.ui.community.PostDetailActivity
import com.fendevex.live.ui.community.PostsAdapter
import com.fendevex.live.ui.community.UserProfileActivity
import com.fendevex.live.ui.community.VideoViewerActivity
import com.fendevex.live.ui.home.adapter.LiveStreamAdapter
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.ui.mall.ProductDetailActivity
import com.fendevex.live.ui.mall.adapter.ProductAdapter
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchResultBinding
    private lateinit var liveStreamAdapter: LiveStreamAdapter
    private lateinit var productAdapter: ProductAdapter
    private lateinit var postsAdapter: PostsAdapter

    private var keyword: String = ""
    /**
     * Tab listener and "more" buttons set this; any other value is sent as "all" and counts as
     * having no content in renderContent.
     */
    private var currentTab: String = "all" // all, live, product, post
    /**
     * Held so loadSearchResults can cancel the previous search before starting a new one.
     */
    private var searchJob: Job? = null

    // 存储帖子列表，用于点赞等操作
    private val posts = mutableListOf<Post>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves the keyword empty, and the first search still runs with it, since
        // only performNewSearch rejects blank input.
        keyword = intent.getStringExtra("keyword") ?: ""

        initViews()
        loadSearchResults()
    }

    private fun initViews() {
        binding.etSearch.setText(keyword)

        binding.ivBack.setOnClickListener { finish() }
        binding.ivClearSearch.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the clear icon only while the box has text.
                binding.ivClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // setText at the start of initViews ran before the watcher was attached, so the icon's
        // first state is set here by hand.
        binding.ivClearSearch.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
        // Accepts either the keyboard's search action or a hardware Enter key-down; returning true
        // consumes the event, and anything else (including Enter key-up) returns false for default
        // handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                performNewSearch(binding.etSearch.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }
        // Retry repeats the request with the current keyword and tab.
        binding.btnRetry.setOnClickListener { loadSearchResults() }

        // Tab 切换
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Positions map 0 to all, 1 to live, 2 to post and 3 to product, so the tab order
                // in the layout must match; a null tab matches no branch and nothing reloads.
                when (tab?.position) {
                    0 -> { currentTab = "all"; loadSearchResults() }
                    1 -> { currentTab = "live"; loadSearchResults() }
                    2 -> { currentTab = "post"; loadSearchResults() }
                    3 -> { currentTab = "product"; loadSearchResults() }
                }
            }
            // Reselecting the current tab does nothing, so it does not trigger a reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // Must run before loadSearchResults in onCreate, because the lateinit adapters are read
        // when results arrive.
        setupAdapters()
    }

    private fun setupAdapters() {
        // 直播间适配器 - 竖向
        liveStreamAdapter = LiveStreamAdapter(
            onStreamClick = { stream ->
                val intent = Intent(this, LiveRoomActivity::class.java)
                intent.putExtra("live_stream_id", stream.id)
                startActivity(intent)
            }
        )
        binding.rvLiveStreams.apply {
            // Live streams are laid out two per row.
            layoutManager = GridLayoutManager(this@SearchResultActivity, 2)
            adapter = liveStreamAdapter
            // With nested scrolling off, this list does not handle scroll flings itself, leaving
            // them to its scrolling parent.
            isNestedScrollingEnabled = false
        }

        // 商品适配器 - 竖向
        productAdapter = ProductAdapter(
            onProductClick = { product ->
                val intent = Intent(this, ProductDetailActivity::class.java)
                intent.putExtra("product_id", product.id)
                startActivity(intent)
            }
        )
        binding.rvProducts.apply {
            layoutManager = GridLayoutManager(this@SearchResultActivity, 2)
            adapter = productAdapter
        }

        // 帖子适配器 - 使用与社区相同的适配器
        postsAdapter = PostsAdapter(
            onLikeClick = { post -> handleLike(post) },
            onCommentClick = { post -> handleComment(post) },
            onShareClick = { /* 暂不实现分享 */ },
            onImageClick = { post, position, clickedView ->
                handleImageClick(post, position, clickedView)
            },
            onVideoClick = { _, videoUrl ->
                handleVideoClick(videoUrl)
            },
            {},
            onPostClick = { post ->
                val intent = Intent(this, PostDetailActivity::class.java)
                intent.putExtra("post_id", post.id)
                intent.putExtra("post", post)
                startActivity(intent)
            },
            onUserClick = { userId ->
                val intent = Intent(this, UserProfileActivity::class.java)
                intent.putExtra("user_id", userId)
                startActivity(intent)
            },
            onFollowClick = { post -> handleFollow(post) },
            showShareButton = false,
            profileCardStyle = false
        )
        binding.rvPosts.apply {
            layoutManager = LinearLayoutManager(this@SearchResultActivity)
            adapter = postsAdapter
        }

        // "全部" Tab 的"查看更多"按钮
        binding.tvMoreLive.setOnClickListener {
            // Setting currentTab early is harmless: select() fires onTabSelected, which sets the
            // same value and reloads; if getTabAt returns null, the tab changes without a reload.
            currentTab = "live"
            binding.tabLayout.getTabAt(1)?.select()
        }
        binding.tvMoreProducts.setOnClickListener {
            currentTab = "product"
            binding.tabLayout.getTabAt(3)?.select()
        }
        binding.tvMorePosts.setOnClickListener {
            currentTab = "post"
            binding.tabLayout.getTabAt(2)?.select()
        }
    }

    private fun loadSearchResults() {
        // Every tab switch, retry and new search cancels the previous coroutine, so only the
        // latest request sets the lists and visibility.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            try {
                // Runs inside the coroutine, so a retry or tab switch first shows the spinner,
                // replacing any earlier error or empty view.
                showLoading()

                // Unknown tab values fall back to the "all" request type.
                val type = when (currentTab) {
                    "live" -> "live"
                    "product" -> "product"
                    "post" -> "post"
                    else -> "all"
                }

                // Suspends until the response arrives; a network or parse failure throws into the
                // catch below.
                val result = RetrofitClient.apiService.search(keyword, type)

                // 更新数据
                val liveStreams = result.liveStreams ?: emptyList()
                // Missing lists in the response are treated as empty.
                val products = result.products ?: emptyList()
                val resultPosts = result.posts ?: emptyList()

                // On the all tab, each section is capped as a preview (5 streams, 4 products, 3
                // posts); for example 12 streams returned show only 5, and the full list needs the
                // live tab.
                liveStreamAdapter.submitList(if (currentTab == "all") liveStreams.take(5) else liveStreams)
                productAdapter.submitList(if (currentTab == "all") products.take(4) else products)

                // 更新帖子列表
                posts.clear()
                posts.addAll(if (currentTab == "all") resultPosts.take(3) else resultPosts)
                // A snapshot copy is submitted, so later changes to posts do not alter the list
                // the adapter already holds.
                postsAdapter.submitList(posts.toList())

                // Emptiness of the uncapped lists matches that of the capped ones, since take only
                // shortens non-empty lists; post emptiness is read from the posts field inside
                // renderContent.
                renderContent(liveStreams.isNotEmpty(), products.isNotEmpty())
            } catch (e: Exception) {
                // A superseded search is cancelled, not failed; rethrowing keeps it from clearing
                // the lists and showing an error over the newer search.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // 清空各个适配器的数据
                liveStreamAdapter.submitList(emptyList())
                productAdapter.submitList(emptyList())
                posts.clear()
                postsAdapter.submitList(emptyList())
                // Falls back to a fixed message when the exception has none.
                showError(e.message ?: "搜索失败，请稍后重试")
            }
        }
    }

    private fun performNewSearch(rawKeyword: String) {
        // Input is trimmed, so "  cat " searches for "cat"; blank input is ignored and the current
        // results stay.
        val s = rawKeyword.trim()
        if (s.isEmpty()) return
        keyword = s
        binding.etSearch.setText(s)
        // Puts the cursor after the trimmed text written back into the box.
        binding.etSearch.setSelection(s.length)
        // History is saved before loading, so it is recorded even if the request later fails.
        saveSearchHistory(s)
        loadSearchResults()
    }

    private fun saveSearchHistory(q: String) {
        val list = PreferenceUtil.getSearchHistory(this).toMutableList()
        // Removing first avoids duplicates: history [a, b, c] with query b becomes [b, a, c], and
        // only the newest 10 are kept.
        list.remove(q)
        list.add(0, q)
        PreferenceUtil.saveSearchHistory(this, list.take(10))
    }

    private fun showLoading() {
        // Loading hides content, empty and error views so only the spinner shows.
        binding.loadingView.visibility = View.VISIBLE
        binding.contentScroll.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
    }

    private fun renderContent(hasLive: Boolean, hasProducts: Boolean) {
        val hasPosts = posts.isNotEmpty()

        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE

        // 根据当前Tab显示对应的区域
        binding.sectionLive.visibility = if (if (currentTab == "all") hasLive else currentTab == "live") View.VISIBLE else View.GONE
        binding.sectionProducts.visibility = if (if (currentTab == "all") hasProducts else currentTab == "product") View.VISIBLE else View.GONE
        binding.sectionPosts.visibility = if (if (currentTab == "all") hasPosts else currentTab == "post") View.VISIBLE else View.GONE

        // 硬保险：再次确保列表是两列（防止任何地方中途改回 LinearLayoutManager）
        (binding.rvLiveStreams.layoutManager as? GridLayoutManager)?.let { glm ->
            if (glm.spanCount != 2) {
                binding.rvLiveStreams.layoutManager = GridLayoutManager(this, 2)
            }
        } ?: run {
            // A missing or non-grid layout manager is also replaced by a two-column grid.
            binding.rvLiveStreams.layoutManager = GridLayoutManager(this, 2)
        }

        // Each single tab counts only its own list; the all tab has content if any list does.
        val hasContent = when (currentTab) {
            "all" -> hasLive || hasProducts || hasPosts
            "live" -> hasLive
            "product" -> hasProducts
            "post" -> hasPosts
            else -> false
        }

        if (hasContent) {
            binding.contentScroll.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            binding.contentScroll.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            // The empty message names the kind of result the current tab was looking for.
            val emptyText = when (currentTab) {
                "live" -> "暂无相关直播"
                "product" -> "暂无相关商品"
                "post" -> "暂无相关帖子"
                else -> "未找到相关内容"
            }
            binding.tvEmptyText.text = emptyText
        }

        // "全部" Tab 显示"查看更多"
        val isAllTab = currentTab == "all"
        // The "more" links only show on the all tab, since the other tabs already list everything.
        binding.tvMoreLive.visibility = if (isAllTab) View.VISIBLE else View.GONE
        binding.tvMoreProducts.visibility = if (isAllTab) View.VISIBLE else View.GONE
        binding.tvMorePosts.visibility = if (isAllTab) View.VISIBLE else View.GONE
    }

    private fun showError(message: String) {
        // Error view replaces all other states; the retry button inside it calls loadSearchResults
        // again.
        binding.loadingView.visibility = View.GONE
        binding.contentScroll.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.tvErrorText.text = message
    }

    // ========== 帖子交互方法 ==========

    /**
     * 处理图片点击 - 跳转到图片全屏浏览器
     */
    private fun handleImageClick(post: Post, position: Int, clickedView: View) {
        // Typed media wins over the plain images list; only entries of type "image" are passed to
        // the viewer.
        val rawImages = if (!post.media.isNullOrEmpty()) {
            val imageMedia = post.media.filter { it.type == "image" }
            imageMedia.map { it.url }
        } else {
            post.images ?: emptyList()
        }

        if (rawImages.isEmpty()) {
            showToast("没有图片")
            return
        }

        // 计算点击项相对于过滤后列表的索引（混排视频时媒体索引与图片索引不一致）
        val safeIndex = run {
            val media = post.media
            // Without a media list, the adapter's position is used directly against the images
            // list.
            if (media.isNullOrEmpty()) return@run position
            var imgIdx = 0
            var result = 0
            if (position >= 0) {
                // Counts image entries before the clicked one to turn a mixed-media position into
                // an image index; for media [image, video, image] and position 2, imgIdx becomes 1
                // and result is 1. A non-image at that position, or a negative position, gives 0.
                for (i in 0..position) {
                    if (media[i].type == "image") {
                        if (i == position) { result = imgIdx; break }
                        imgIdx++
                    }
                }
            }
            result
        }

        val intent = Intent(this, ImageViewerActivity::class.java).apply {
            putStringArrayListExtra("images", ArrayList(rawImages))
            putExtra("index", safeIndex)
        }
        startActivity(intent)
        // Fades in place of the default activity transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * 处理视频点击 - 跳转到视频全屏浏览器
     */
    private fun handleVideoClick(videoUrl: String) {
        // An empty URL only shows a toast and opens nothing.
        if (videoUrl.isNotEmpty()) {
            val intent = Intent(this, VideoViewerActivity::class.java).apply {
                putExtra("video_url", videoUrl)
            }
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            showToast("视频地址无效")
        }
    }

    /**
     * 处理点赞逻辑
     */
    private fun handleLike(post: Post) {
        // Not logged in opens the login screen and stops before any request is sent.
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }

        lifecycleScope.launch {
            try {
                val token = PreferenceUtil.getUserToken()
                // A second check for the token inside the coroutine; without one, only a toast is
                // shown.
                if (token.isNullOrEmpty()) {
                    showToast("请先登录")
                    return@launch
                }

                val response = RetrofitClient.apiService.toggleLike(post.id)

                // The post is looked up by id in the current list, since a new search may have
                // replaced it while the request ran; if it is gone, the response is dropped.
                val index = posts.indexOfFirst { it.id == post.id }
                if (index != -1) {
                    // Like state and count come from the server response, not from flipping the
                    // local values.
                    val updatedPost = posts[index].copy(
                        isLiked = response.isLiked,
                        likeCount = response.likeCount
                    )
                    posts[index] = updatedPost
                    postsAdapter.submitList(posts.toList())
                }
            } catch (e: Exception) {
                showToast("网络错误: ${e.message}")
            }
        }
    }

    /**
     * 处理评论点击 - 跳转到详情页
     */
    private fun handleComment(post: Post) {
        val intent = Intent(this, PostDetailActivity::class.java)
        intent.putExtra("post_id", post.id)
        intent.putExtra("post", post)
        startActivity(intent)
    }

    /**
     * 处理关注/取消关注
     */
    private fun handleFollow(post: Post) {
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }

        lifecycleScope.launch {
            try {
                val token = PreferenceUtil.getUserToken()
                if (token.isNullOrEmpty()) {
                    showToast("请先登录")
                    return@launch
                }

                val response = RetrofitClient.apiService.toggleFollow(post.userId)
                val newFollowingState = response.isFollowing

                // 更新列表中所有同一用户的帖子关注状态
                val updatedPosts = posts.map { p ->
                    if (p.userId == post.userId) {
                        p.copy(isFollowing = newFollowingState)
                    } else {
                        p
                    }
                }
                posts.clear()
                posts.addAll(updatedPosts)
                postsAdapter.submitList(posts.toList())

                // Shows the message text the server returned for the follow toggle.
                showToast(response.message)
            } catch (e: Exception) {
                // Failures are logged with the stack trace and shown to the user as a toast.
                Log.e("SearchResult", "关注操作失败", e)
                showToast("操作失败: ${e.message}")
            }
        }
    }
}
