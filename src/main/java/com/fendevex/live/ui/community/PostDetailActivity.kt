/*
 * Shows one community post with its media, author, like, favorite and follow state, and a comment
 * list, and lets the user comment, reply, like, favorite, follow, share, report or delete.
 * onCreate resolves the post from intent extras. loadData then either renders a passed Post
 * directly or fetches it first, and displayPost fills the views, starts the follow and favorite
 * status checks, and is followed by loadComments. Every network call runs in lifecycleScope
 * against RetrofitClient.apiService and writes its result back into shared fields (post, comments,
 * isFavorited, favoriteCount) and the bound views. replyToComment is shared by the reply handler,
 * the keyboard listener and submitComment, and decides whether a new comment is top-level or a
 * reply.
 */
package com.fendevex.live.ui.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.ReportRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CommentRequest
import com.fendevex.live.data.model.MediaItem
import com.fendevex.live.data.model.Post
import com.fendevex.live.data.model.PostComment
import com.fendevex.live.databinding.ActivityPostDetailBinding
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 帖子详情页面
 */
class PostDetailActivity : AppCompatActivity() {
    
    /**
     * Assigned first thing in onCreate; every other method touches views through it, so none of
     * them may run before that assignment.
     */
    internal lateinit var binding: ActivityPostDetailBinding
    /**
     * Zero means no id was passed; it is replaced by the id of a passed Post, and every post-level
     * API call uses this value rather than post.id.
     */
    private var postId: Int = 0
    /**
     * Null until a Post is passed in or fetched; displayPost stores it, and the like, follow,
     * share, more and ownership checks return early while it is null.
     */
    private var post: Post? = null
    /**
     * The same list instance is handed to CommentAdapter, so loadComments refills it in place and
     * only notifies the adapter instead of creating a new one.
     */
    private val comments = mutableListOf<PostComment>()
    /**
     * Created in initViews, which must therefore run before loadComments or any comment-like
     * callback.
     */
    private lateinit var commentsAdapter: CommentAdapter
    
    // 分页相关
    private var currentPage = 1
    /**
     * Sent with every comment request; currentPage is reset to 1 whenever the sort changes or a
     * comment is posted.
     */
    private val pageSize = 20
    /**
     * Mapped to the sort value "hot" when true and "time" when false in loadComments.
     */
    private var sortByHot = true  // 默认按热度排序

    // 收藏相关
    private var isFavorited = false
    /**
     * Server-reported count; updateFavoriteButton shows it only when above zero, otherwise a text
     * label.
     */
    private var favoriteCount = 0

    /**
     * When non-null, submitComment sends its id as parentCommentId; it is cleared after a
     * successful submit, or when the keyboard closes after having been open.
     */
    private var replyToComment: PostComment? = null  // 记录要回复的评论
    /**
     * Remembers whether the previous layout pass saw the keyboard, so a reply is only cancelled on
     * a real open-to-closed change and not on layout passes before the keyboard ever rose.
     */
    private var keyboardShown = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 从intent获取帖子ID和帖子数据
        postId = intent.getIntExtra(EXTRA_POST_ID, 0)
        // as? yields null when the extra is missing or is not a Post, so a bad extra falls back to
        // fetching by id.
        post = intent.getSerializableExtra(EXTRA_POST) as? Post

        // 如果都没有传入，显示错误
        if (postId == 0 && post == null) {
            // With neither an id nor a post there is nothing to load; the return skips initViews
            // so no listeners or requests are started.
            showToast("帖子不存在")
            finish()
            return
        }

        // 如果有帖子数据，更新postId
        post?.let {
            // A passed Post's own id takes priority over EXTRA_POST_ID, keeping postId and post
            // consistent.
            postId = it.id
        }

        // initViews must come before loadData, because loadComments notifies commentsAdapter,
        // which initViews creates. saveWatchHistory runs last, once postId is final.
        initViews()
        loadData()

        // 保存浏览历史
        saveWatchHistory()
    }


    private fun initViews() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }

        // 更多按钮
        binding.btnMore.setOnClickListener {
            handleMoreAction()
        }

        // 评论列表
        commentsAdapter = CommentAdapter(
            comments = comments,
            onLikeClick = { comment -> handleCommentLike(comment) },
            onCommentClick = { comment -> handleReplyComment(comment) },
            onMoreClick = { comment -> handleCommentMore(comment) }
        )
        // The adapter routes a tap on a comment to reply mode, its like button to
        // handleCommentLike, and its menu to the report dialog.
        binding.rvComments.layoutManager = LinearLayoutManager(this)
        binding.rvComments.adapter = commentsAdapter
        
        // 底部按钮
        binding.btnLike.setOnClickListener {
            handleLike()
        }
        
        // 收藏按钮
        binding.btnFavorite.setOnClickListener {
            handleFavorite()
        }

        binding.btnShare.setOnClickListener {
            handleShare()
        }

        // 关注按钮
        binding.btnFollow.setOnClickListener {
            handleFollow()
        }

        // 排序类型切换
        binding.tvSortType.setOnClickListener {
            toggleSortType()
        }

        // 评论输入框设置
        setupCommentInput()
    }
    
    /**
     * "..."按钮统一入口
     */
    private fun handleMoreAction() {
        // Nothing happens unless ensureLoggedIn reports true or the post has been loaded; the
        // owner then gets a delete confirmation and anyone else gets the report dialog.
        if (!LoginActivity.ensureLoggedIn(this)) return
        val p = post ?: return
        if (isMyOwnPost()) {
            AppDialog.confirm(
                this,
                "确定删除这条帖子吗？",
                "删除后无法恢复",
                "删除",
                "取消",
                onConfirm = { deletePost() }
            )
        } else {
            // The chosen report type's value is passed as both ReportRequest arguments; after
            // blocking, the screen closes with RESULT_OK so the caller can react.
            ContentReportDialog.show(
                activity = this,
                scope = lifecycleScope,
                authorUserId = p.userId,
                postId = p.id,
                onSubmit = { type -> RetrofitClient.apiService.reportPost(p.id, ReportRequest(type.value, type.value)) },
                onBlock = { RetrofitClient.apiService.blockUser(p.userId) },
                onBlocked = { setResult(RESULT_OK); finish() }
            )
        }
    }

    /**
     * 评论"..."统一入口
     */
    private fun handleCommentMore(comment: PostComment) {
        if (!LoginActivity.ensureLoggedIn(this)) return
        // Comment reports target the comment author and the comment's own postId; blocking that
        // author also closes the whole post screen with RESULT_OK.
        ContentReportDialog.show(
            activity = this,
            scope = lifecycleScope,
            authorUserId = comment.userId,
            postId = comment.postId,
            onSubmit = { type -> RetrofitClient.apiService.reportComment(comment.id, ReportRequest(type.value, type.value)) },
            onBlock = { RetrofitClient.apiService.blockUser(comment.userId) },
            onBlocked = { setResult(RESULT_OK); finish() }
        )
    }

    /**
     * 删除当前帖子
     */
    private fun deletePost() {
        // On success the screen closes with RESULT_OK; on failure it stays open and shows the
        // exception message.
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.deletePost(postId)
                showToast("删除成功")
                setResult(RESULT_OK)
                finish()
            } catch (e: Exception) {
                showToast("删除失败: ${e.message}")
            }
        }
    }

    /**
     * 切换排序类型
     */
    private fun toggleSortType() {
        // Changing the order restarts from page 1 and replaces the list, since pages in the old
        // order no longer line up.
        sortByHot = !sortByHot
        binding.tvSortType.text = if (sortByHot) "按热度" else "按时间"
        currentPage = 1
        loadComments()
    }

    /**
     * 设置评论输入框
     */
    private fun setupCommentInput() {
        // 监听键盘状态
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard is inferred from the gap between the root view's height and the bottom
            // of the visible window frame; for example, height 2400 with visible bottom 1500 gives
            // 900, which is above 360 (15%), so the keyboard counts as shown.
            val rect = android.graphics.Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.root.rootView.height
            val keypadHeight = screenHeight - rect.bottom

            // 键盘弹出时
            if (keypadHeight > screenHeight * 0.15) {
                // While typing, like, favorite and share are hidden so the input row has room;
                // Send appears only once the field has text.
                keyboardShown = true
                // 隐藏其他按钮
                binding.btnLike.visibility = View.GONE
                binding.btnFavorite.visibility = View.GONE
                binding.btnShare.visibility = View.GONE

                // 显示发送按钮（有内容时显示）
                if (binding.etComment.text.isNullOrEmpty()) {
                    // With an empty field, Send stays hidden even though the keyboard is up.
                    binding.btnSend.visibility = View.GONE
                } else {
                    binding.btnSend.visibility = View.VISIBLE
                }
            } else {
                // 键盘收起时
                binding.btnLike.visibility = View.VISIBLE
                binding.btnFavorite.visibility = View.VISIBLE
                binding.btnShare.visibility = View.VISIBLE
                // Closing the keyboard always hides Send and restores the three action buttons.
                binding.btnSend.visibility = View.GONE

                // Captured before resetting, so the reply is cancelled only on the first closed
                // pass after an open one.
                val wasShown = keyboardShown
                keyboardShown = false
                // 如果是回复状态，取消回复
                if (replyToComment != null && wasShown) {
                    // Dismissing the keyboard abandons reply mode, and the hint goes back to the
                    // default text.
                    replyToComment = null
                    binding.etComment.hint = "说点什么..."
                }
            }
        }

        // 点击评论输入框时检查登录
        binding.etComment.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // A logged-out user cannot keep focus in the field; focus is dropped and the login
                // screen opens instead.
                if (!LoginActivity.isUserLoggedIn(this)) {
                    binding.etComment.clearFocus()
                    startActivity(Intent(this, LoginActivity::class.java))
                    showToast("请先登录")
                }
            }
        }

        // 监听输入变化
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Repeats the layout listener's measurement, because typing does not always trigger a
            // layout pass; Send is toggled only while the keyboard is visible and otherwise stays
            // as the layout listener left it.
            override fun afterTextChanged(s: Editable?) {
                // 检查键盘是否弹出
                val rect = android.graphics.Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)
                val screenHeight = binding.root.rootView.height
                val keypadHeight = screenHeight - rect.bottom
                val keyboardVisible = keypadHeight > screenHeight * 0.15

                if (keyboardVisible) {
                    // 根据内容显示/隐藏发送按钮
                    if (s.isNullOrEmpty()) {
                        binding.btnSend.visibility = View.GONE
                    } else {
                        binding.btnSend.visibility = View.VISIBLE
                    }
                }
            }
        })

        // 发送按钮点击
        binding.btnSend.setOnClickListener {
            // The button and the keyboard's send action both go through submitCommentFromInput, so
            // the empty-text check applies to both.
            submitCommentFromInput()
        }

        // 点击软键盘的发送按钮
        binding.etComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) {
                // Returning true consumes the send action so the IME does not also apply its
                // default handling.
                submitCommentFromInput()
                true
            } else {
                false
            }
        }
    }

    /**
     * 加载数据
     * 如果passed了post对象，直接显示；否则从API获取
     */
    private fun loadData() {
        // A passed post is rendered as received, without a refresh from the server; only an
        // id-only launch fetches the details.
        val passedPost = post
        if (passedPost != null) {
            // 使用传入的帖子数据
            displayPost(passedPost)
            loadComments()
        } else {
            // 从API获取帖子详情
            fetchPostDetail()
        }
    }

    /**
     * 从API获取帖子详情
     */
    private fun fetchPostDetail() {
        // If the fetch fails the screen closes, since there is nothing to show; the finally block
        // hides the progress bar in both outcomes.
        binding.progressBar.visibility = View.VISIBLE
        
        lifecycleScope.launch {
            try {
                val loadedPost = RetrofitClient.apiService.getPostDetail(postId)
                
                // 显示帖子
                displayPost(loadedPost)
                
                // 加载评论
                loadComments()
                
            } catch (e: Exception) {
                showToast("加载帖子失败: ${e.message}")
                finish()
            } finally {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
    
    /**
     * 显示帖子
     */
    private fun displayPost(post: Post) {
        // Stored so that later handlers (like, follow, share, delete ownership) act on the
        // displayed post, including a freshly fetched one.
        this.post = post
        
        // 用户信息
        val displayName = post.nickname?.takeIf { it.isNotEmpty() } ?: post.username ?: "匿名"
        // Name falls back from a non-empty nickname to username, then to a fixed anonymous label.
        binding.tvUsername.text = displayName
        // The bio text is the same fixed string for every author.
        binding.tvUserBio.text = "台球发烧友"

        // 点击头像或昵称跳转到用户主页
        val navigateToUserProfile = {
            val intent = Intent(this, UserProfileActivity::class.java)
            intent.putExtra("user_id", post.userId)
            startActivity(intent)
        }
        
        // Avatar and name both open the author's profile with the "user_id" extra.
        binding.ivAvatar.setOnClickListener {
            navigateToUserProfile()
        }
        
        binding.tvUsername.setOnClickListener {
            navigateToUserProfile()
        }

        // 加载头像 - 使用应用内的默认头像
        if (!post.avatar.isNullOrEmpty()) {
            // Server avatar paths go through toStaticUrl; the launcher icon serves as both
            // placeholder and error image, and also as the image when no avatar is set.
            Glide.with(this)
                .load(post.avatar.toStaticUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .into(binding.ivAvatar)
        } else {
            // 无头像时使用默认头像
            Glide.with(this)
                .load(R.mipmap.ic_launcher)
                .circleCrop()
                .into(binding.ivAvatar)
        }
        
        // 内容
        binding.tvContent.text = post.content
        
        // 媒体显示：media 字段为空时由 images / video 合成
        val effectiveMedia = buildEffectiveMediaList(post)

        // 媒体诊断日志
        android.util.Log.d("PostDetail", "=== displayPost media 诊断 ===")
        // Debug logging of the raw media fields next to the list actually rendered.
        android.util.Log.d("PostDetail", "  post.id     = ${post.id}")
        android.util.Log.d("PostDetail", "  post.media  = ${post.media} (size=${post.media?.size})")
        android.util.Log.d("PostDetail", "  post.images = ${post.images}")
        android.util.Log.d("PostDetail", "  post.video  = ${post.video}")
        android.util.Log.d("PostDetail", "  effectiveMedia = $effectiveMedia (size=${effectiveMedia.size})")

        // The media grid is shown only when the merged list has at least one item.
        if (effectiveMedia.isNotEmpty()) {
            binding.rvMedia.visibility = View.VISIBLE

            val mixAdapter = PostMixedMediaAdapter(
                mediaList = effectiveMedia,
                onImageClick = { position, _ ->
                    val imgUrls = effectiveMedia.filter { it.isImage }.map { it.url }
                    if (imgUrls.isNotEmpty()) {
                        val intent = Intent(this, ImageViewerActivity::class.java)
                        intent.putStringArrayListExtra(ImageViewerActivity.EXTRA_IMAGES, ArrayList(imgUrls))
                        // The viewer receives only image URLs, so the tapped grid position is
                        // converted to an image index by counting images before it; for [video,
                        // image, image] a tap at position 2 gives 1.
                        intent.putExtra(ImageViewerActivity.EXTRA_POSITION, effectiveMedia.take(position).count { it.isImage })
                        startActivity(intent)
                    }
                },
                onVideoClick = { item ->
                    val intent = Intent(this, VideoViewerActivity::class.java)
                    intent.putExtra("video_url", item.url)
                    startActivity(intent)
                }
            )

            // spanCount 按媒体数量：1 全宽，4 方形 2 列，其他 3 列
            val spanCount = when (effectiveMedia.size) {
                1 -> 1
                4 -> 2
                else -> 3
            }
            // A 4dp gap converted to pixels; at density 3.0 this is 12px.
            val spacing = (binding.rvMedia.resources.displayMetrics.density * 4).toInt()

            // 清空已有 ItemDecoration，避免多次 set 数据时累积
            while (binding.rvMedia.itemDecorationCount > 0) {
                // Removing index 0 until none remain clears every decoration before the single new
                // one is added.
                binding.rvMedia.removeItemDecorationAt(0)
            }
            binding.rvMedia.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
            // The decoration and the layout manager share spanCount, so the spacing matches the
            // column count.
            binding.rvMedia.layoutManager = GridLayoutManager(this, spanCount)
            binding.rvMedia.adapter = mixAdapter
        } else {
            // Hidden entirely when neither media, images nor video yield anything.
            binding.rvMedia.visibility = View.GONE
        }
        
        // 时间、地点和点赞数
        val createdAt = formatTime(post.createdAt)
        // Null, empty and the literal unknown value all collapse to the same fallback label.
        val ipLocation = post.ipLocation?.takeIf { it.isNotEmpty() && it != "未知" } ?: "未知"
        binding.tvTimeAndLocation.text = "$createdAt · 发布于$ipLocation"

        // 点赞数
        binding.tvLikeCount.text = "${formatCount(post.likeCount)} 点赞"

        // 点赞按钮状态
        updateLikeButton(post.isLiked)
        // Set after updateLikeButton, which only colours this view and does not change its text.
        binding.tvLikeCountBottom.text = formatCount(post.likeCount)

        // 检查关注状态
        checkFollowStatus(post.userId)

        // 检查收藏状态
        checkFavoriteStatus()
    }

    /**
     * 检查关注状态
     */
    private fun checkFollowStatus(userId: Int) {
        // The own-post check comes first, so authors never see the button; logged-out users see an
        // unfollowed button; otherwise the server decides.
        if (isMyOwnPost()) {
            binding.btnFollow.visibility = View.GONE
            return
        }

        if (!LoginActivity.isUserLoggedIn(this)) {
            binding.btnFollow.visibility = View.VISIBLE
            updateFollowButton(false)
            return
        }

        // Without a stored token the button is left in its layout default state and no request is
        // made.
        val token = LoginActivity.getUserToken(this) ?: return

        // A failed status request hides the button rather than showing a state that may be wrong.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getFollowStatus(userId)
                updateFollowButton(response.isFollowing)
            } catch (e: Exception) {
                // 关注状态检查失败，隐藏关注按钮
                binding.btnFollow.visibility = View.GONE
            }
        }
    }

    /**
     * 检查是否是自己的帖子
     */
    private fun isMyOwnPost(): Boolean {
        // Ownership is decided by comparing the stored username with the post's username, not by
        // user id; with no post or no login it is false.
        val p = post ?: return false
        if (!LoginActivity.isUserLoggedIn(this)) {
            return false
        }
        val currentUsername = LoginActivity.getUsername(this)
        return currentUsername != null && currentUsername == p.username
    }
    
    /**
     * 加载评论
     */
    private fun loadComments() {
        // Each call replaces the list with one page, in the current order, at currentPage.
        binding.progressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                // 根据排序类型加载评论
                val sort = if (sortByHot) "hot" else "time"
                val response = RetrofitClient.apiService.getPostComments(
                    postId = postId,
                    page = currentPage,
                    pageSize = pageSize,
                    sortBy = sort
                )

                // Clear then addAll replaces rather than appends, so reloading never duplicates
                // comments.
                comments.clear()
                comments.addAll(response.comments)
                // A full refresh is used because the whole list is replaced.
                commentsAdapter.notifyDataSetChanged()

                // 更新评论数
                binding.tvCommentTitle.text = "全部回复 (${response.total})"

                // 显示/隐藏空状态
                if (comments.isEmpty()) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.rvComments.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.rvComments.visibility = View.VISIBLE
                }

                binding.progressBar.visibility = View.GONE
            } catch (e: Exception) {
                showToast("加载评论失败: ${e.message}")
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * 处理评论回复
     */
    private fun handleReplyComment(comment: PostComment) {
        // Logged-out users are sent to login and reply mode is not entered.
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }

        // 设置回复的评论
        replyToComment = comment

        // 更新输入框提示
        binding.etComment.hint = "回复 @${comment.displayName}..."

        // 聚焦输入框并显示键盘
        binding.etComment.requestFocus()
        // Focus is requested before showSoftInput, because the keyboard attaches to the focused
        // field; once it rises, the layout listener marks keyboardShown.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(binding.etComment, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 从输入框提交评论
     */
    private fun submitCommentFromInput() {
        // Trimmed, so whitespace-only input counts as empty and is rejected.
        val content = binding.etComment.text.toString().trim()
        if (content.isEmpty()) {
            showToast("请输入评论内容")
            return
        }

        submitComment(content)
    }

    /**
     * 提交评论或回复
     */
    private fun submitComment(content: String) {
        // Without a token nothing is sent and no message is shown.
        val token = LoginActivity.getUserToken(this) ?: return

        lifecycleScope.launch {
            try {
                // 无回复目标时评论帖子，否则回复对应评论
                val request = replyToComment?.let {
                    // With a reply target the request carries the parent comment id; otherwise it
                    // is a top-level comment on postId.
                    CommentRequest(content, parentCommentId = it.id)
                } ?: CommentRequest(content)

                val response = RetrofitClient.apiService.createPostComment(
                    postId = postId,
                    request = request
                )

                // Success is judged only by a non-null data field; a null one shows the generic
                // failure toast.
                if (response.data != null) {
                    // The message is chosen before replyToComment is cleared below, so replies and
                    // comments are told apart.
                    val message = if (replyToComment != null) "回复成功" else "评论成功"
                    showToast(message)

                    // 清空输入框
                    binding.etComment.setText("")

                    // 隐藏键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    // Hiding the keyboard lets the layout listener restore the action buttons.
                    imm.hideSoftInputFromWindow(binding.etComment.windowToken, 0)

                    // 重置输入框提示
                    binding.etComment.hint = "说点什么..."

                    // 清除回复状态
                    replyToComment = null

                    // 重新加载评论
                    currentPage = 1
                    // Reloads page 1 so the new comment can appear; when that request finishes,
                    // its server total overwrites the title set just below.
                    loadComments()

                    // 本地评论数 +1 并更新标题
                    post?.let {
                        // The in-memory count is also what handleShare prints.
                        it.commentCount++
                        binding.tvCommentTitle.text = "全部回复 (${it.commentCount})"
                    }
                } else {
                    showToast("评论失败")
                }

            } catch (e: Exception) {
                showToast("评论失败: ${e.message}")
            }
        }
    }

    /**
     * 处理点赞
     */
    private fun handleLike() {
        // Like requires login and a loaded post; the server response, not a local toggle, decides
        // the new state.
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }

        val p = post ?: return
        val token = LoginActivity.getUserToken(this) ?: return

        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.toggleLike(postId)

                // 更新点赞状态
                p.isLiked = response.isLiked
                // Written back into the Post so that share text and later renders use the new
                // values.
                p.likeCount = response.likeCount
                
                updateLikeButton(response.isLiked)
                binding.tvLikeCountBottom.text = formatCount(response.likeCount)
                binding.tvLikeCount.text = "${formatCount(response.likeCount)} 点赞"
                
                showToast(if (response.isLiked) "点赞成功" else "取消点赞")
                
            } catch (e: Exception) {
                showToast("操作失败: ${e.message}")
            }
        }
    }
    
    /**
     * 更新点赞按钮状态
     */
    private fun updateLikeButton(isLiked: Boolean) {
        // Swaps the icon and applies a fixed colour to both the icon and the bottom count for each
        // state.
        if (isLiked) {
            binding.ivLike.setImageResource(R.drawable.ic_like_filled)
            binding.ivLike.setColorFilter(android.graphics.Color.parseColor("#EF4444"))
            binding.tvLikeCountBottom.setTextColor(android.graphics.Color.parseColor("#EF4444"))
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_thumb_up)
            binding.ivLike.setColorFilter(android.graphics.Color.parseColor("#6B7280"))
            binding.tvLikeCountBottom.setTextColor(android.graphics.Color.parseColor("#6B7280"))
        }
    }
    
    /**
     * 检查收藏状态
     */
    private fun checkFavoriteStatus() {
        // Logged-out users keep the layout's default favorite state; failures are only logged,
        // with no toast.
        if (!LoginActivity.isUserLoggedIn(this)) {
            return
        }
        
        val token = LoginActivity.getUserToken(this) ?: return
        
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getPostFavoriteStatus(postId)
                isFavorited = response.isFavorited
                favoriteCount = response.favoriteCount
                updateFavoriteButton()
            } catch (e: Exception) {
                Log.e("PostDetail", "检查收藏状态失败: ${e.message}")
            }
        }
    }
    
    /**
     * 更新收藏按钮状态
     */
    private fun updateFavoriteButton() {
        if (isFavorited) {
            // The filled icon has its tint and colour filter cleared so the drawable's own colours
            // show; the outline icon is tinted with SRC_IN.
            binding.ivFavorite.setImageResource(R.drawable.ic_star_filled)
            // 清除着色，显示原始的填充图标颜色
            binding.ivFavorite.imageTintList = null
            binding.ivFavorite.clearColorFilter()
        } else {
            binding.ivFavorite.setImageResource(R.drawable.ic_star)
            binding.ivFavorite.setColorFilter(android.graphics.Color.parseColor("#9CA3AF"), android.graphics.PorterDuff.Mode.SRC_IN)
        }
        
        // 更新文字显示收藏数
        binding.tvFavoriteCount.text = if (favoriteCount > 0) {
            // Zero or negative counts show the text label instead of a number.
            favoriteCount.toString()
        } else {
            "收藏"
        }
    }
    
    /**
     * 处理收藏/取消收藏
     */
    private fun handleFavorite() {
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }
        
        // Nothing is sent until the post is loaded, even though the request itself uses postId.
        if (post == null) return
        
        val token = LoginActivity.getUserToken(this) ?: return
        
        lifecycleScope.launch {
            try {
                // The server returns the new favorite state and count, and its message is shown as
                // the toast.
                val response = RetrofitClient.apiService.togglePostFavorite(postId)
                
                // 更新状态
                isFavorited = response.isFavorited
                favoriteCount = response.favoriteCount
                
                // 更新按钮
                updateFavoriteButton()
                
                showToast(response.message)
                
            } catch (e: Exception) {
                showToast("操作失败: ${e.message}")
            }
        }
    }
    
    /**
     * 处理关注/取消关注
     */
    private fun handleFollow() {
        // Follow requires login and a loaded post.
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }

        val p = post ?: return
        val token = LoginActivity.getUserToken(this) ?: return

        lifecycleScope.launch {
            try {
                // 先检查当前关注状态
                val statusResponse = RetrofitClient.apiService.getFollowStatus(p.userId)

                // The status is fetched again rather than read from the button, so the action
                // matches the server state.
                if (statusResponse.isFollowing) {
                    // 已关注，取消关注
                    AppDialog.confirm(
                        this@PostDetailActivity,
                        "确认取消关注",
                        "确定要取消关注 ${p.displayName} 吗？",
                        "取消关注",
                        "取消",
                        onConfirm = {
                            lifecycleScope.launch {
                                try {
                                    // The confirm callback runs outside the original coroutine, so
                                    // the unfollow call needs its own launch.
                                    RetrofitClient.apiService.unfollowUser(p.userId)
                                    updateFollowButton(false)
                                    showToast("已取消关注")
                                } catch (e: Exception) {
                                    showToast("操作失败: ${e.message}")
                                }
                            }
                        }
                    )
                } else {
                    // 未关注，执行关注
                    val response = RetrofitClient.apiService.followUser(p.userId)
                    // A response without data is treated as followed, and a default success
                    // message is shown.
                    updateFollowButton(response.data?.isFollowing ?: true)
                    showToast(response.data?.message ?: "关注成功")
                }

            } catch (e: Exception) {
                showToast("操作失败: ${e.message}")
            }
        }
    }

    /**
     * 更新关注按钮状态
     */
    fun updateFollowButton(isFollowing: Boolean) {
        // Not private, unlike the other handlers; it only restyles the button and changes no
        // state.
        if (isFollowing) {
            binding.btnFollow.text = "已关注"
            binding.btnFollow.setBackgroundResource(R.drawable.bg_button_secondary)
            binding.btnFollow.setTextColor(android.graphics.Color.parseColor("#6B7280"))
        } else {
            binding.btnFollow.text = "关注"
            binding.btnFollow.setBackgroundResource(R.drawable.bg_button_primary)
            binding.btnFollow.setTextColor(android.graphics.Color.parseColor("#000000"))
        }
    }

    /**
     * 处理分享
     */
    private fun handleShare() {
        // Builds plain share text from the loaded post; nothing happens before it is loaded.
        val p = post ?: return

        // 构建分享内容
        val shareText = buildString {
            append("【${p.displayName}的帖子】\n\n")
            if (!p.content.isNullOrEmpty()) {
                // 如果内容太长，截取前200字
                val content = if (p.content.length > 200) {
                    // Long content is cut; 250 characters become the first 200 plus an ellipsis.
                    p.content.take(200) + "..."
                } else {
                    p.content
                }
                append(content)
            }
            append("\n\n")
            // Counts are printed raw, not through formatCount.
            append("💬 ${p.commentCount} 评论 · ")
            append("❤️ ${p.likeCount} 点赞")
            append("\n\n")
            append("来自台球圈子App")
        }

        // 创建分享Intent
        val shareIntent = android.content.Intent().apply {
            // A plain-text ACTION_SEND intent; the subject extra is only used by targets that
            // support it.
            action = android.content.Intent.ACTION_SEND
            type = "text/plain"
            putExtra(android.content.Intent.EXTRA_TEXT, shareText)
            putExtra(android.content.Intent.EXTRA_SUBJECT, "${p.displayName}的帖子")
        }

        // 启动分享选择器
        try {
            // Launch failures are caught and shown as a toast.
            startActivity(android.content.Intent.createChooser(shareIntent, "分享到"))
        } catch (e: Exception) {
            showToast("分享失败")
        }
    }

    /**
     * 处理评论点赞
     */
    private fun handleCommentLike(comment: PostComment) {
        if (!LoginActivity.isUserLoggedIn(this)) {
            startActivity(Intent(this, LoginActivity::class.java))
            showToast("请先登录")
            return
        }

        val token = LoginActivity.getUserToken(this) ?: return

        lifecycleScope.launch {
            try {
                // The comment object in the shared list is mutated in place, so redrawing the
                // adapter shows the new state.
                val response = RetrofitClient.apiService.toggleCommentLike(postId, comment.id)

                // 更新点赞状态
                comment.isLiked = response.isLiked
                comment.likeCount = response.likeCount

                // The whole list is redrawn rather than the single changed row.
                commentsAdapter.notifyDataSetChanged()

                showToast(if (response.isLiked) "点赞成功" else "取消点赞")

            } catch (e: Exception) {
                showToast("操作失败: ${e.message}")
            }
        }
    }
    
    /**
     * media 为空时由 images[] 与 video 合成媒体列表。
     * 合成优先级：media[] > images[] + video。
     */
    private fun buildEffectiveMediaList(post: Post): List<MediaItem> {
        // A non-empty media list is returned unchanged; otherwise non-empty image URLs come first,
        // then the video. For empty media, images ["a", ""] and video "v", the result is [image a,
        // video v].
        post.media?.takeIf { it.isNotEmpty() }?.let { return it }
        val synthesized = mutableListOf<MediaItem>()
        post.images?.forEach { url ->
            if (url.isNotEmpty()) synthesized.add(MediaItem("image", url))
        }
        post.video?.takeIf { it.isNotEmpty() }?.let {
            synthesized.add(MediaItem("video", it))
        }
        return synthesized
    }

    /**
     * 格式化时间
     */
    private fun formatTime(createdAt: String?): String {
        // A missing timestamp shows the same fallback text as an unparseable one.
        if (createdAt == null) return "刚刚"
        
        try {
            // 尝试解析不同格式的时间
            val dateFormats = listOf(
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
            
            // Stays null until one of the patterns parses; a failed pattern throws and is skipped.
            var date: java.util.Date? = null
            // Formats are tried in order and the first that parses wins; input ending in Z is read
            // as UTC.
            for (format in dateFormats) {
                try {
                    val sdf = SimpleDateFormat(format, Locale.getDefault())
                    // A fresh formatter per pattern, so the UTC zone is set only for inputs ending
                    // in Z; everything else is read in the device zone.
                    if (createdAt.endsWith("Z")) sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
                    date = sdf.parse(createdAt)
                    if (date != null) break
                } catch (e: Exception) {
                    // 继续尝试下一个格式
                }
            }
            
            // No pattern matched, so the fallback text is returned.
            if (date == null) return "刚刚"
            
            // 统一显示格式：月-日 时:分（例如：12-16 14:30）
            val displayFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            // Formatted in the device's default time zone.
            return displayFormat.format(date)
            
        } catch (e: Exception) {
            return "刚刚"
        }
    }
    
    /**
     * 格式化数字（例如 1200 -> 1.2k）
     */
    private fun formatCount(count: Int): String {
        return when {
            // Uses the default locale, so the decimal separator follows it; 15300 gives "1.5w" and
            // 999 stays "999".
            count >= 10000 -> String.format("%.1fw", count / 10000.0)
            count >= 1000 -> String.format("%.1fk", count / 1000.0)
            else -> count.toString()
        }
    }
    
    /**
     * 保存浏览历史
     */
    private fun saveWatchHistory() {
        // Recorded only for logged-in users with a token; failures are logged and never shown.
        if (!LoginActivity.isUserLoggedIn(this)) {
            return
        }
        
        val token = LoginActivity.getUserToken(this) ?: return
        
        lifecycleScope.launch {
            try {
                // Tagged as type "post" with the postId resolved in onCreate.
                val request = com.fendevex.live.data.api.AddWatchHistoryRequest(
                    type = "post",
                    postId = postId
                )
                RetrofitClient.apiService.addWatchHistory(request)
                
            } catch (e: Exception) {
                Log.e("PostDetail", "保存浏览历史失败: ${e.message}")
            }
        }
    }
    
    companion object {
        /**
         * Intent keys callers must use; EXTRA_POST must hold a Serializable Post, and
         * EXTRA_POST_ID is ignored when it is present.
         */
        const val EXTRA_POST_ID = "post_id"
        const val EXTRA_POST = "post"
    }
}
