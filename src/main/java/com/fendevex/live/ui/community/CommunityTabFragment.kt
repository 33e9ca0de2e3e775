/*
 * Shows one community feed tab as a paged, pull-to-refresh list of posts fetched from the API. The
 * tab key comes from the fragment arguments and is passed to the API. Lifecycle callbacks, the
 * swipe gesture, the scroll listener and the permission result all lead into loadPosts. loadPosts
 * puts a location-permission panel in front of the "nearby" tab and a login prompt in front of the
 * "follow" tab, then writes a page into the shared `posts` list. `posts` is the only list the
 * adapter is fed from: likes, follows, hides and blocks edit it and resubmit a copy, while
 * `isLoading`, `currentPage` and `hasMore` keep paging to one request at a time.
 */
package com.fendevex.live.ui.community

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.ReportRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post
import com.fendevex.live.databinding.FragmentCommunityTabBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 社区分 Fragment - 支持关注、发现、附近三种标签
 */
class CommunityTabFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; `binding` throws outside that window,
     * so code that can run after the view is gone reads `_binding` directly.
     */
    private var _binding: FragmentCommunityTabBinding? = null
    private val binding get() = _binding!!

    private lateinit var postsAdapter: PostsAdapter
    /**
     * Sent to the API as `tab`. "nearby" and "follow" switch on extra handling, any other value
     * just loads. It is "discover" when no argument is given.
     */
    private var tabType = "discover"
    /**
     * Mutated in place; each change submits a fresh copy so the adapter always receives a new list
     * instance rather than the same mutable one.
     */
    private val posts = mutableListOf<Post>()
    /**
     * One-based page to request next; bumped after every successful response and reset to 1 before
     * any full reload.
     */
    private var currentPage = 1
    private val pageSize = 20
    /**
     * Set when a request starts and cleared only in its finally block, so overlapping loads from
     * scroll, swipe and resume are dropped.
     */
    private var isLoading = false
    /**
     * Goes false once a page comes back short or the loaded count reaches the server total, which
     * stops the scroll listener from asking for more.
     */
    private var hasMore = true
    /**
     * Set when the permission request returns refused; switches the panel's button from asking
     * again to opening the app settings page.
     */
    private var locationDenied = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tabType = it.getString(ARG_TAB_TYPE, "discover")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommunityTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // On the nearby tab with neither location permission, the panel replaces the list and no
        // request is made.
        if (shouldInterceptForLocation()) {
            showLocationPermissionView(locationDenied)
        } else {
            loadPosts()
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume because location access may have been granted or revoked in
        // system settings meanwhile; a grant with nothing loaded clears the denied flag and loads.
        if (tabType == "nearby") {
            if (shouldInterceptForLocation()) {
                showLocationPermissionView(locationDenied)
            } else if (posts.isEmpty()) {
                locationDenied = false
                loadPosts()
            }
            return
        }

        if (tabType == "follow" && LoginActivity.isUserLoggedIn(requireContext()) && posts.isEmpty()) {
            // 已登录但关注列表为空时，重置分页后完整刷新
            refreshPosts()
            return
        }

        // 已有数据时回到前台，从第一页重新加载
        if (posts.isNotEmpty()) {
            // A full reload from page 1 replaces any deeper pages already scrolled; the old items
            // stay on screen until the new response arrives.
            currentPage = 1
            hasMore = true
            if (shouldInterceptForLocation()) {
                showLocationPermissionView(locationDenied)
            } else {
                loadPosts()
            }
        }
    }

    private fun initViews() {
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            refreshPosts()
        }

        postsAdapter = PostsAdapter(
            onLikeClick = { post -> handleLike(post) },
            onCommentClick = { post -> handleComment(post) },
            onShareClick = { post -> handleShare(post) },
            onImageClick = { post, index, view -> handleImageClick(post, index, view) },
            onVideoClick = { _, videoUrl -> handleVideoClick(videoUrl) },
            onLongPress = { post -> handleLongPress(post) },
            onPostClick = { post -> handlePostClick(post) },
            onUserClick = { userId ->
                if (!LoginActivity.isUserLoggedIn(requireContext())) {
                    requireContext().showToast("请先登录")
                    showLogin()
                } else {
                    val intent = Intent(requireContext(), UserProfileActivity::class.java).apply {
                        putExtra("user_id", userId)
                    }
                    startActivity(intent)
                }
            },
            onFollowClick = { post -> handleFollow(post) }
        )

        binding.rvPosts.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = postsAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only reacts to downward scrolling while no request is running and more pages
                    // exist.
                    if (dy > 0 && !isLoading && hasMore) {
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                        // Prefetch threshold: with 20 items loaded, the next page is requested
                        // once position 16 or later is visible, i.e. within the last four rows.
                        if (lastVisibleItem >= postsAdapter.itemCount - 4) {
                            loadPosts(loadMore = true)
                        }
                    }
                }
            })
        }

        binding.btnLocationAction.setOnClickListener {
            // After a refusal this opens the app settings page; otherwise it requests fine and
            // coarse location together, and the answer arrives in locationPermissionLauncher.
            if (locationDenied) {
                openAppSettings()
            } else {
                locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }

        binding.btnEmptyLogin.setOnClickListener {
            showLogin()
        }
    }

    /**
     * With loadMore false the response replaces the list (callers reset currentPage to 1 first);
     * with true it is appended. A call made while a request is running returns at once.
     */
    private fun loadPosts(loadMore: Boolean = false) {
        if (isLoading) return

        if (shouldInterceptForLocation()) {
            showLocationPermissionView(locationDenied)
            return
        }

        hideLocationPermissionView()
        isLoading = true

        // Only full loads show the spinner and re-arm paging; appending pages loads silently.
        if (!loadMore) {
            hasMore = true
            binding.progressBar.visibility = View.VISIBLE
        }

        // Runs in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed and later binding use stays tied to the live view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val authToken = PreferenceUtil.getUserToken()
                // Follow tab without a stored token: shows the login empty state without calling
                // the API and stops paging.
                if (tabType == "follow" && authToken.isNullOrEmpty()) {
                    posts.clear()
                    postsAdapter.submitList(posts.toList())
                    binding.rvPosts.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    configureEmptyState(
                        title = "请先登录查看关注内容",
                        subtitle = "",
                        showLoginButton = true
                    )
                    hasMore = false
                    return@launch
                }

                val response = RetrofitClient.apiService.getPosts(
                    page = currentPage,
                    pageSize = pageSize,
                    tab = tabType
                )

                // Posts the user marked "not interested" are dropped locally, so a page can show
                // fewer than pageSize items.
                val filteredPosts = response.posts.filterNot {
                    PostNotInterestedStore.contains(
                        requireContext(),
                        it.id
                    )
                }

                // Cleared only after the response arrives, so the old list stays visible during a
                // refresh and after a failed one.
                if (!loadMore) posts.clear()

                posts.addAll(filteredPosts)
                postsAdapter.submitList(posts.toList())

                // hasMore checks the unfiltered page size, so hidden posts do not end paging
                // early: total 45, a page of 20 with 2 hidden leaves 38 loaded, and 38 < 45 with
                // 20 >= 20 keeps paging; a later page of 5 ends it.
                currentPage++
                hasMore = posts.size < response.total && response.posts.size >= pageSize

                if (posts.isEmpty()) {
                    binding.rvPosts.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                    configureEmptyState(
                        title = if (tabType == "follow") "暂无关注内容" else "暂无帖子",
                        subtitle = if (tabType == "follow") "关注感兴趣的用户后，这里会展示他们的动态" else "",
                        showLoginButton = false
                    )
                } else {
                    binding.rvPosts.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so leaving the screen cancels quietly instead of
                // showing a network-error toast.
                if (e is CancellationException) throw e
                requireContext().showToast("网络错误: ${e.message}")
            } finally {
                // Runs on success, failure, the early return and cancellation alike; `_binding` is
                // used because the view may already be destroyed.
                isLoading = false
                _binding?.progressBar?.visibility = View.GONE
                _binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    /**
     * Full reload from page 1, also used by swipe-to-refresh. While a request runs it is ignored,
     * and that request's finally block still clears the swipe spinner.
     */
    fun refreshPosts() {
        if (isLoading) return
        currentPage = 1
        hasMore = true
        loadPosts()
    }

    /**
     * The login check runs before the coroutine and the token check inside it. The server's like
     * count and liked flag are written into the post found by id; if that post was removed
     * meanwhile, the list is left as is.
     */
    private fun handleLike(post: Post) {
        if (!LoginActivity.isUserLoggedIn(requireContext())) {
            requireContext().showToast("请先登录")
            showLogin()
            return
        }

        lifecycleScope.launch {
            try {
                val token = PreferenceUtil.getUserToken()
                if (token.isNullOrEmpty()) {
                    requireContext().showToast("请先登录")
                    return@launch
                }

                val response = RetrofitClient.apiService.toggleLike(post.id)
                val index = posts.indexOfFirst { it.id == post.id }
                if (index != -1) {
                    posts[index] = posts[index].copy(
                        likeCount = response.likeCount,
                        isLiked = response.isLiked
                    )
                    postsAdapter.submitList(posts.toList())
                }
            } catch (e: Exception) {
                requireContext().showToast("网络错误: ${e.message}")
            }
        }
    }

    /**
     * Comment taps and body taps open the same detail screen, passing both the id and the whole
     * post.
     */
    private fun handleComment(post: Post) {
        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("post_id", post.id)
        intent.putExtra("post", post)
        startActivity(intent)
    }

    private fun handlePostClick(post: Post) {
        val intent = Intent(requireContext(), PostDetailActivity::class.java)
        intent.putExtra("post_id", post.id)
        intent.putExtra("post", post)
        startActivity(intent)
    }

    /**
     * The share text is a header, the body cut to 200 characters plus "..." when longer, the
     * comment and like counts, and a footer line; a post with null content still gets the header
     * and counts.
     */
    private fun handleShare(post: Post) {
        val shareText = buildString {
            append("【${post.displayName}的帖子】\n\n")
            post.content?.let { content ->
                if (content.length > 200) {
                    append(content.take(200))
                    append("...")
                } else {
                    append(content)
                }
            }
            append("\n\n")
            append("💬 ${post.commentCount} 评论 · ")
            append("❤️ ${post.likeCount} 点赞")
            append("\n\n来自球友汇App")
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
            putExtra(Intent.EXTRA_SUBJECT, "${post.displayName}的帖子")
        }

        // The failure toast covers the case where the chooser cannot be started.
        try {
            startActivity(Intent.createChooser(shareIntent, "分享到"))
        } catch (e: Exception) {
            requireContext().showToast("分享失败")
        }
    }

    /**
     * `position` indexes the mixed media list, but the viewer gets only image URLs, so it is
     * converted. Media [video, image, image] with position 2: i=0 skipped, i=1 counts 1, i=2
     * matches and gives index 1, the second image. A non-image position leaves 0. Without media,
     * the legacy images list is used with position unchanged.
     */
    private fun handleImageClick(post: Post, position: Int, view: View) {
        val media = post.media
        var imageIndex = position
        val images = if (!media.isNullOrEmpty()) {
            // 把媒体列表中的位置换算成仅含图片的列表中的位置
            imageIndex = 0
            var count = 0
            for (i in 0..position) {
                if (media[i].type == "image") {
                    if (i == position) {
                        imageIndex = count
                        break
                    }
                    count++
                }
            }
            media.filter { it.type == "image" }.map { it.url }
        } else {
            post.images ?: emptyList()
        }

        if (images.isEmpty()) {
            requireContext().showToast("没有图片")
            return
        }

        val intent = Intent(requireContext(), ImageViewerActivity::class.java).apply {
            putStringArrayListExtra("images", ArrayList(images))
            putExtra("index", imageIndex)
        }
        startActivity(intent)
        // Swaps the default activity transition for a fade in both directions.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun handleVideoClick(videoUrl: String) {
        if (videoUrl.isNotEmpty()) {
            val intent = Intent(requireContext(), VideoViewerActivity::class.java).apply {
                putExtra("video_url", videoUrl)
            }
            startActivity(intent)
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            requireContext().showToast("视频地址无效")
        }
    }

    /**
     * Labels and actions are appended in lockstep, so the index the dialog reports picks the
     * matching lambda. Copy appears only for non-blank content; hiding and reporting appear only
     * on other users' posts.
     */
    private fun handleLongPress(post: Post) {
        val isAuthor = PreferenceUtil.getUserId() == post.userId
        val labels = mutableListOf<String>()
        val actions = mutableListOf<() -> Unit>()

        if (!post.content.isNullOrBlank()) {
            labels += "复制内容"
            actions += { copyPostContent(post) }
        }
        labels += "分享"
        actions += { handleShare(post) }

        if (!isAuthor) {
            labels += "不感兴趣"
            actions += { markNotInterested(post) }
            labels += "举报内容"
            actions += { handleReport(post) }
        }

        AppDialog.options(
            context = requireContext(),
            items = labels,
            onSelect = { actions[it]() }
        )
    }

    /**
     * Null content is copied as an empty string rather than failing.
     */
    private fun copyPostContent(post: Post) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("post_content", post.content.orEmpty())
        clipboard.setPrimaryClip(clip)
        requireContext().showToast("已复制")
    }

    /**
     * Saved to the store so later loads filter the post out too; it is removed from the current
     * list immediately and the empty view is re-evaluated.
     */
    private fun markNotInterested(post: Post) {
        PostNotInterestedStore.add(requireContext(), post.id)
        posts.removeAll { it.id == post.id }
        postsAdapter.submitList(posts.toList())
        updateEmptyState()
        requireContext().showToast("已减少类似内容")
    }

    /**
     * The dialog is given the API calls for a report and for a block. After a block, every loaded
     * post by that author is removed, not just this one.
     */
    private fun handleReport(post: Post) {
        if (!LoginActivity.isUserLoggedIn(requireContext())) {
            requireContext().showToast("请先登录")
            showLogin()
            return
        }

        ContentReportDialog.show(
            activity = requireActivity(),
            scope = lifecycleScope,
            authorUserId = post.userId,
            postId = post.id,
            onSubmit = { type ->
                RetrofitClient.apiService.reportPost(
                    postId = post.id,
                    request = ReportRequest(
                        reportType = type.value,
                        reason = type.value
                    )
                )
            },
            onBlock = {
                RetrofitClient.apiService.blockUser(post.userId)
            },
            onBlocked = {
                posts.removeAll { it.userId == post.userId }
                postsAdapter.submitList(posts.toList())
                updateEmptyState()
            }
        )
    }

    /**
     * The new state is the opposite of the tapped post's flag and is written to every loaded post
     * by the same author, so all their follow buttons agree.
     */
    private fun handleFollow(post: Post) {
        if (!LoginActivity.isUserLoggedIn(requireContext())) {
            requireContext().showToast("请先登录")
            showLogin()
            return
        }

        lifecycleScope.launch {
            try {
                val token = PreferenceUtil.getUserToken()
                if (token.isNullOrEmpty()) {
                    requireContext().showToast("请先登录")
                    return@launch
                }

                val wasFollowing = post.isFollowing
                val newFollowState = !wasFollowing

                // Unfollow yields null, so only a follow can supply a server message.
                val response = if (wasFollowing) {
                    RetrofitClient.apiService.unfollowUser(post.userId)
                    null
                } else {
                    RetrofitClient.apiService.followUser(post.userId)
                }

                posts.forEachIndexed { index, item ->
                    if (item.userId == post.userId) {
                        posts[index] = item.copy(isFollowing = newFollowState)
                    }
                }
                postsAdapter.submitList(posts.toList())

                // Unfollow shows fixed text; follow shows the server's message when present and a
                // default otherwise.
                val message = when {
                    wasFollowing -> "已取消关注"
                    response != null -> response.data?.message ?: "关注成功"
                    else -> "关注成功"
                }
                requireContext().showToast(message)
            } catch (e: Exception) {
                Log.e("CommunityTab", "关注操作失败", e)
                requireContext().showToast("操作失败: ${e.message}")
            }
        }
    }

    /**
     * Same list-or-empty switch that ends loadPosts, used after posts are removed locally without
     * a request.
     */
    private fun updateEmptyState() {
        if (posts.isEmpty()) {
            binding.rvPosts.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            configureEmptyState(
                title = if (tabType == "follow") "暂无关注内容" else "暂无帖子",
                subtitle = if (tabType == "follow") "关注感兴趣的用户后，这里会展示他们的动态" else "",
                showLoginButton = false
            )
        } else {
            binding.rvPosts.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * The icon depends on the tab; a blank subtitle is hidden; the login button is shown only for
     * the follow tab without a token.
     */
    private fun configureEmptyState(
        title: String,
        subtitle: String,
        showLoginButton: Boolean
    ) {
        binding.ivEmptyIcon.setImageResource(
            if (tabType == "follow") R.drawable.ic_users else R.drawable.ic_document
        )
        binding.tvEmptyTitle.text = title
        binding.tvEmptySubtitle.text = subtitle
        binding.tvEmptySubtitle.visibility = if (subtitle.isBlank()) View.GONE else View.VISIBLE
        binding.btnEmptyLogin.visibility = if (showLoginButton) View.VISIBLE else View.GONE
    }

    private fun showLogin() {
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    /**
     * Only the nearby tab is ever intercepted, and only when neither fine nor coarse location is
     * granted; either one lets loading proceed.
     */
    private fun shouldInterceptForLocation(): Boolean {
        if (tabType != "nearby") return false
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * Hides the list, empty view and both spinners so the panel is the only content. `denied`
     * picks between the settings-page wording and the first-request wording.
     */
    private fun showLocationPermissionView(denied: Boolean) {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.rvPosts.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.locationPermissionView.visibility = View.VISIBLE
        binding.tvLocationIcon.setImageResource(
            if (denied) R.drawable.ic_location_slash else R.drawable.ic_location_viewfinder
        )
        binding.tvLocationTitle.text = if (denied) {
            "位置权限未开启"
        } else {
            "看看附近的球友在玩什么"
        }
        binding.tvLocationMessage.text = if (denied) {
            "前往「系统设置 → 隐私 → 定位服务」开启蓝鲸运动的位置访问权限，即可查看附近的球友动态和直播。"
        } else {
            "开启定位后，「附近」会优先推荐你周围球友的最新动态、直播和约球信息。我们仅在 App 使用期间获取一次大致位置，不会用于其他用途。"
        }
        binding.btnLocationAction.text = if (denied) "前往系统设置" else "开启定位"
    }

    private fun hideLocationPermissionView() {
        binding.locationPermissionView.visibility = View.GONE
    }

    /**
     * Created as a property initializer, so it is registered before the fragment is created, as
     * the Activity Result API requires. Either permission counts as granted, and a grant reloads
     * from page 1.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val granted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true

        if (granted) {
            locationDenied = false
            hideLocationPermissionView()
            refreshPosts()
        } else {
            locationDenied = true
            showLocationPermissionView(true)
        }
    }

    /**
     * Opens the system details page for this app's package, where location access can be enabled
     * after a refusal.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * Drops the binding so the fragment holds no views after its view is destroyed; the fragment
     * and `posts` can outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_TAB_TYPE = "tab_type"

        /**
         * The tab key is stored in the arguments so it survives fragment recreation; onCreate
         * reads it back.
         */
        fun newInstance(tabType: String): CommunityTabFragment {
            return CommunityTabFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TAB_TYPE, tabType)
                }
            }
        }
    }
}
