/*
 * Shows a user's profile, another user's or one's own: header data and counts, a follow toggle and
 * a block option for others, and a paged list of that user's posts or favourites. onCreate reads
 * the user id and wires the views in initViews. loadProfile then fetches the profile, the follow
 * state when logged in, and the first page. loadPosts is the one paging path for both tabs and for
 * scroll-to-bottom, guarded by isLoading, with currentPage and hasMore carrying the paging state
 * between calls. A 403 on the profile shows the access-denied view, while a 403 on a list shows
 * the server's reason in the empty view.
 */
package com.fendevex.live.ui.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Post
import com.fendevex.live.data.model.UserProfile
import com.fendevex.live.databinding.ActivityUserProfileBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 用户主页：资料与统计，关注 / 拉黑，帖子 / 收藏两个标签（分页）。
 * 服务器以 403 拒绝查看时显示无权访问页。Extra: "user_id" (Int).
 */
class UserProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUserProfileBinding
    // handleLikeCoroutine updates these after a like.
    lateinit var postsAdapter: PostsAdapter
    val posts = mutableListOf<Post>()

    /**
     * 0, which a missing extra also gives, means no user, and onCreate closes the screen for it.
     */
    private var userId = 0
    /**
     * True while the favourites tab is selected; it decides which endpoint loadPosts calls.
     */
    private var showFavorites = false
    /**
     * The next page to request, starting at 1; a fresh load resets it and each successful page
     * advances it.
     */
    private var currentPage = 1
    private val pageSize = 20
    /**
     * Set while a page request runs; it blocks both a second request and tab switches.
     */
    private var isLoading = false
    private var hasMore = true
    private var isFollowing = false
    /**
     * Kept here so follow toggles can adjust the shown count without reloading the profile.
     */
    private var followersCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userId = intent.getIntExtra("user_id", 0)
        if (userId == 0) {
            showToast("用户不存在")
            finish()
            return
        }
        initViews()
        loadProfile()
    }

    /**
     * Compares the stored logged-in user id with the profile's id.
     */
    private fun isMe(): Boolean = PreferenceUtil.getUserId() == userId

    private fun initViews() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnAccessDeniedBack.setOnClickListener { finish() }
        binding.btnAccessDeniedReturn.setOnClickListener { finish() }

        // 自己的主页不显示关注和更多
        binding.btnFollow.visibility = if (isMe()) View.GONE else View.VISIBLE
        binding.btnMore.visibility = binding.btnFollow.visibility
        binding.btnFollow.setOnClickListener { handleFollow() }
        binding.btnMore.setOnClickListener { handleMore() }

        binding.tabPosts.setOnClickListener { selectTab(favorites = false) }
        binding.tabFavorites.setOnClickListener { selectTab(favorites = true) }

        // Likes require login first, and the like coroutine runs in this activity's lifecycle
        // scope.
        postsAdapter = PostsAdapter(
            onLikeClick = { post ->
                if (LoginActivity.ensureLoggedIn(this)) lifecycleScope.launch { handleLikeCoroutine(post, this@UserProfileActivity) }
            },
            onCommentClick = { post -> openPost(post) },
            onShareClick = IgnorePostCallback,
            onImageClick = { post, index, _ -> openImages(post, index) },
            onVideoClick = { _, url ->
                startActivity(Intent(this, VideoViewerActivity::class.java).putExtra("video_url", url))
            },
            onPostClick = { post -> openPost(post) },
            // 已在该用户主页，头像点击与关注按钮不再处理
            onUserClick = IgnorePositionCallback,
            onFollowClick = IgnorePostCallback,
            showFollowButton = false,
            showShareButton = false,
            profileCardStyle = true
        )
        binding.rvPosts.layoutManager = LinearLayoutManager(this)
        binding.rvPosts.adapter = postsAdapter

        // 滑到底部加载下一页
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (!isLoading && hasMore && scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight) {
                loadPosts(loadMore = true)
            }
        })
    }

    private fun loadProfile() {
        lifecycleScope.launch {
            try {
                // A failed profile request aborts the whole load, while a failed follow-status
                // request only keeps the default button.
                val profile = RetrofitClient.apiService.getUserProfilePublic(userId)
                showProfile(profile)
                // Follow state is requested only when viewing someone else while logged in.
                if (!isMe() && LoginActivity.isUserLoggedIn(this@UserProfileActivity)) {
                    try {
                        isFollowing = RetrofitClient.apiService.getFollowStatus(userId).isFollowing
                        updateFollowButton()
                    } catch (e: Exception) {
                        // 关注状态获取失败时保留默认按钮，继续加载帖子
                    }
                }
                // Posts load only after the profile request succeeded.
                loadPosts()
            } catch (e: HttpException) {
                // The server refused this profile; its message replaces the default reason when
                // the error body carries one.
                if (e.code() == 403) {
                    binding.accessDeniedView.visibility = View.VISIBLE
                    serverMessage(e)?.let { binding.tvAccessDeniedReason.text = it }
                } else {
                    showToast("加载失败: ${e.message}")
                }
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
            }
        }
    }

    private fun showProfile(profile: UserProfile) {
        // A null or empty nickname falls back to username, and a null username falls back to a
        // fixed default name.
        binding.tvUsername.text = profile.nickname?.takeIf { it.isNotEmpty() } ?: profile.username ?: "匿名"
        binding.tvBio.text = profile.signature?.takeIf { it.isNotBlank() } ?: "这个人很懒，什么都没写"
        // Stored so handleFollow can adjust it later.
        followersCount = profile.followersCount
        binding.tvFollowersCount.text = followersCount.toString()
        binding.tvFollowingCount.text = profile.followingCount.toString()
        binding.tvLikesCount.text = profile.totalLikes.toString()
        Glide.with(this).load(profile.avatar.toStaticUrl())
            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).circleCrop().into(binding.ivAvatar)
        Glide.with(this).load(profile.coverImage.toStaticUrl()).centerCrop().into(binding.ivCover)

        // 地区、球具标签
        val tags = listOfNotNull(profile.region, profile.equipment).filter { it.isNotBlank() }
        // Null and blank values drop out, and with none left the tag row is hidden.
        binding.profileTagsScroll.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        binding.profileTagsContainer.removeAllViews()
        // 8 dp in pixels: at density 3 that is 24 px of horizontal and 12 px of vertical padding.
        val pad = (8 * resources.displayMetrics.density).toInt()
        tags.forEach { tag ->
            binding.profileTagsContainer.addView(TextView(this).apply {
                text = tag
                setPadding(pad, pad / 2, pad, pad / 2)
            })
        }
    }

    private fun selectTab(favorites: Boolean) {
        // A tab switch waits for the running page load.
        if (showFavorites == favorites || isLoading) return
        showFavorites = favorites
        binding.indicatorPosts.visibility = if (favorites) View.INVISIBLE else View.VISIBLE
        binding.indicatorFavorites.visibility = if (favorites) View.VISIBLE else View.INVISIBLE
        binding.tvTabPosts.isSelected = !favorites
        binding.tvTabFavorites.isSelected = favorites
        // The old tab's items are removed at once, so they do not show while the other list loads.
        posts.clear()
        postsAdapter.submitList(emptyList())
        loadPosts()
    }

    /**
     * loadMore false restarts at page 1; true asks for currentPage, which the last success has
     * already advanced.
     */
    private fun loadPosts(loadMore: Boolean = false) {
        if (isLoading) return
        isLoading = true
        if (!loadMore) {
            currentPage = 1
            hasMore = true
        }
        (if (loadMore) binding.loadMoreView else binding.loadingView).visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val response = if (showFavorites) {
                    RetrofitClient.apiService.getUserFavorites(userId, currentPage, pageSize)
                } else {
                    RetrofitClient.apiService.getUserPosts(userId, currentPage, pageSize)
                }
                // Cleared only after a response arrives, so a failed reload keeps the list that
                // was showing.
                if (!loadMore) posts.clear()
                posts.addAll(response.posts)
                // posts.toList() passes a snapshot rather than the list this activity keeps
                // changing.
                postsAdapter.submitList(posts.toList())
                currentPage++
                hasMore = response.posts.size >= pageSize && posts.size < response.total
                binding.tvEmptyText.text = if (showFavorites) "暂无收藏" else "暂无帖子"
                // The empty text follows the current tab and shows only when no post is held.
                binding.emptyView.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: HttpException) {
                // 403: the user keeps this list private
                if (e.code() == 403) {
                    // Stops further paging requests for this list.
                    hasMore = false
                    binding.tvEmptyText.text = serverMessage(e) ?: "无权查看"
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    showToast("加载失败: ${e.message}")
                }
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
            } finally {
                // Always reset, so a failed page can be requested again by scrolling.
                isLoading = false
                binding.loadingView.visibility = View.GONE
                binding.loadMoreView.visibility = View.GONE
            }
        }
    }

    private fun handleFollow() {
        if (!LoginActivity.ensureLoggedIn(this)) return
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.toggleFollow(userId)
                // The count changes only when the state really flipped: 10 becomes 11 on follow
                // and goes back to 10 on unfollow.
                if (response.isFollowing != isFollowing) {
                    followersCount += if (response.isFollowing) 1 else -1
                    binding.tvFollowersCount.text = followersCount.toString()
                }
                // The server's state is taken as final, even when it equals the old value.
                isFollowing = response.isFollowing
                updateFollowButton()
                showToast(response.message)
            } catch (e: Exception) {
                showToast("操作失败: ${e.message}")
            }
        }
    }

    private fun updateFollowButton() {
        binding.btnFollow.text = if (isFollowing) "已关注" else "关注"
        binding.btnFollow.setBackgroundResource(if (isFollowing) R.drawable.bg_followed_button else R.drawable.bg_follow_button)
    }

    private fun handleMore() {
        if (!LoginActivity.ensureLoggedIn(this)) return
        // The single option blocks the user; on success the result is RESULT_OK and the screen
        // closes.
        AppDialog.options(this, listOf("拉黑该用户")) {
            lifecycleScope.launch {
                try {
                    RetrofitClient.apiService.blockUser(userId)
                    showToast("已拉黑")
                    setResult(RESULT_OK)
                    finish()
                } catch (e: Exception) {
                    showToast("操作失败: ${e.message}")
                }
            }
        }
    }

    private fun openPost(post: Post) {
        // Passes both the post id and the post object to the detail screen.
        startActivity(Intent(this, PostDetailActivity::class.java)
            .putExtra(PostDetailActivity.EXTRA_POST_ID, post.id)
            .putExtra(PostDetailActivity.EXTRA_POST, post))
    }

    /**
     * The adapter's index counts all media; the viewer wants the index among the images.
     */
    private fun openImages(post: Post, index: Int) {
        val media = post.media
        // Images come from media when it is present, and otherwise from post.images.
        val images = if (!media.isNullOrEmpty()) media.filter { it.isImage }.map { it.url } else post.images.orEmpty()
        if (images.isEmpty()) return
        // Counts the images before index: media [video, image, image] with index 2 gives 1.
        val imageIndex = if (!media.isNullOrEmpty()) media.take(index).count { it.isImage } else index
        startActivity(Intent(this, ImageViewerActivity::class.java)
            .putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, ArrayList(images))
            .putExtra(ImageViewerActivity.EXTRA_POSITION, imageIndex))
    }

    /** The "message" of the JSON error body, when there is one. */
    private fun serverMessage(e: HttpException): String? = runCatching {
        // Any failure, such as a body that is not JSON, gives null, and so does a blank message.
        JSONObject(e.response()?.errorBody()?.string().orEmpty()).optString("message").takeIf { it.isNotBlank() }
    }.getOrNull()
}
