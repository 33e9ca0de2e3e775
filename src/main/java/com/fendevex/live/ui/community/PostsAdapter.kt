/*
 * Turns a list of Post values into feed cards in a RecyclerView. ListAdapter compares old and new
 * lists with PostDiffCallback, onCreateViewHolder inflates item_post and restyles its CardView
 * when profileCardStyle is set, and onBindViewHolder hands each item to ViewHolder.bind. Holders
 * are recycled, so bind sets the visibility of each optional view and wires its listeners again on
 * every call. Clicks and long presses are only reported back through the constructor callbacks,
 * with the bound Post attached. The three Boolean flags are fixed when the adapter is built and
 * apply to every row.
 */
package com.fendevex.live.ui.community

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Post
import com.fendevex.live.utils.toStaticUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * onLongPress defaults to a no-op, so callers may leave it out. onImageClick receives the post,
 * the index of the tapped item and the tapped view. onVideoClick receives the post and the URL of
 * the video to play.
 */
class PostsAdapter(
    private val onLikeClick: (Post) -> Unit,
    private val onCommentClick: (Post) -> Unit,
    private val onShareClick: (Post) -> Unit,
    private val onImageClick: (Post, Int, View) -> Unit,
    private val onVideoClick: (Post, String) -> Unit,
    private val onLongPress: (Post) -> Unit = {},
    private val onPostClick: (Post) -> Unit,  // 点击动态项
    private val onUserClick: (Int) -> Unit,   // 点击用户跳转主页
    private val onFollowClick: (Post) -> Unit, // 点击关注/取消关注
    private val showFollowButton: Boolean = true,  // 是否显示关注按钮
    private val showShareButton: Boolean = true,   // 是否显示分享按钮
    private val profileCardStyle: Boolean = false  // 个人主页卡片样式
) : ListAdapter<Post, PostsAdapter.ViewHolder>(PostDiffCallback()) {

    class PostDiffCallback : DiffUtil.ItemCallback<Post>() {
        /**
         * Matching ids count as the same row, so an updated copy of a post is rebound in place
         * rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Relies on Post's equals, so a post with the same id is rebound only when equals reports
         * a change, for example in likeCount or isLiked.
         */
        override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All lookups run once per holder at creation. Because each result is assigned to a
         * non-null Kotlin type, a layout missing any of these ids fails here rather than later in
         * bind.
         */
        private val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
        private val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
        private val btnFollow: TextView = itemView.findViewById(R.id.btnFollow)
        private val tvTimeAndCategory: TextView = itemView.findViewById(R.id.tvTimeAndCategory)
        private val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        private val videoContainer: View = itemView.findViewById(R.id.videoContainer)
        private val ivVideoCover: ImageView = itemView.findViewById(R.id.ivVideoCover)
        private val rvImages: androidx.recyclerview.widget.RecyclerView = itemView.findViewById(R.id.rvImages)
        private val ivLike: ImageView = itemView.findViewById(R.id.ivLike)
        private val tvLikeCount: TextView = itemView.findViewById(R.id.tvLikeCount)
        private val tvCommentCount: TextView = itemView.findViewById(R.id.tvCommentCount)
        private val btnLike: View = itemView.findViewById(R.id.btnLike)
        private val btnComment: View = itemView.findViewById(R.id.btnComment)
        private val btnShare: View = itemView.findViewById(R.id.btnShare)

        /**
         * The username falls back from a non-empty nickname, to username, to "匿名". The category
         * label uses categoryName unless it is blank, otherwise the fixed id table in
         * getCategoryName. Both end up in one line as "time · category".
         */
        fun bind(post: Post) {
            // 用户名（添加点击事件跳转主页）
            tvUsername.text = post.nickname?.takeIf { it.isNotEmpty() } ?: post.username ?: "匿名"
            
            // 分类标签
            val categoryName = post.categoryName?.takeIf { it.isNotBlank() } ?: getCategoryName(post.categoryId)
            
            // 时间和分类
            tvTimeAndCategory.text = "${formatTime(post.createdAt)} · $categoryName"

            // 头像（添加点击事件跳转主页）
            Log.d("PostsAdapter", "用户: ${post.username}, 原始avatar: ${post.avatar}")
            // Both branches load something into ivAvatar, which replaces the image a recycled
            // holder still shows from its previous post.
            if (!post.avatar.isNullOrEmpty()) {
                val avatarUrl = post.avatar.toStaticUrl()
                Log.d("PostsAdapter", "转换后avatar URL: $avatarUrl")
                Glide.with(itemView.context)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(ivAvatar)
            } else {
                Log.d("PostsAdapter", "avatar为空，使用默认头像")
                Glide.with(itemView.context)
                    .load(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(ivAvatar)
            }
            
            // 点击头像或用户名跳转到用户主页
            val jumpToProfile = { 
                onUserClick(post.userId)
            }
            // The avatar and the name both open the same profile, passing only post.userId.
            ivAvatar.setOnClickListener { jumpToProfile() }
            tvUsername.setOnClickListener { jumpToProfile() }
            
            // 显示关注按钮
            val currentUserId = com.fendevex.live.utils.PreferenceUtil.getUserId()
            // The button appears only when the flag is on, a user id is stored and the post
            // belongs to someone else. Example: with a stored id of 7 and post.userId 7, the
            // button is GONE.
            if (showFollowButton && currentUserId != null && currentUserId != post.userId) {
                btnFollow.visibility = View.VISIBLE
                updateFollowButton(post.isFollowing)
                // The label reflects post.isFollowing as of this bind. It changes only when a list
                // containing an updated post is submitted.
                btnFollow.setOnClickListener { onFollowClick(post) }
            } else {
                btnFollow.visibility = View.GONE
            }

            // 内容
            if (!post.content.isNullOrEmpty()) {
                tvContent.text = post.content
                tvContent.visibility = View.VISIBLE
                // maxLines is set on every bind because a recycled view keeps whatever value it
                // had before.
                tvContent.maxLines = if (profileCardStyle) 3 else 4
                // 点击内容跳转到详情
                tvContent.setOnClickListener { onPostClick(post) }
            } else {
                tvContent.visibility = View.GONE
            }

            // 媒体（视频+图片混合显示）
            if (!post.media.isNullOrEmpty()) {
                // When media is non-empty it takes priority, and the legacy images and video
                // fields are ignored for this post.
                android.util.Log.d("PostsAdapter", "使用media字段显示 - 数量: ${post.media.size}")
                post.media.forEach { item ->
                    android.util.Log.d("PostsAdapter", "  - type: ${item.type}, url: ${item.url}")
                }
                // 隐藏旧的视频容器
                videoContainer.visibility = View.GONE
                
                rvImages.visibility = View.VISIBLE
                
                // 根据媒体数量设置列数
                val spanCount = when (post.media.size) {
                    // Columns depend on the item count: 1 fills the width, 2 or 4 give two columns
                    // (4 becomes a 2x2 grid), and any other count uses three columns, so 5 items
                    // lay out as rows of 3 and 2.
                    1 -> 1  // 1个：单列
                    2, 4 -> 2  // 2个或4个：双列
                    else -> 3  // 其他：三列
                }
                
                // 清除所有旧的 decoration
                while (rvImages.itemDecorationCount > 0) {
                    // Recycled holders keep their decorations, so without this loop every bind
                    // would add another spacing decoration and the gaps would grow.
                    rvImages.removeItemDecorationAt(0)
                }
                
                // 添加间距（个人主页间距更大）
                val spacing = if (profileCardStyle) (8 * itemView.context.resources.displayMetrics.density).toInt() else (4 * itemView.context.resources.displayMetrics.density).toInt()
                // Spacing is 8dp on profile cards and 4dp otherwise, truncated to pixels. At
                // density 2.625, 4dp is 10.5, which becomes 10px.
                rvImages.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
                
                // A new layout manager and a new child adapter are created on every bind, so the
                // nested grid never shows the previous post's media.
                rvImages.layoutManager = GridLayoutManager(itemView.context, spanCount)
                // The second argument is the corner radius: 12 on profile cards, 8 otherwise. Both
                // lambdas add the current post before calling the outer callbacks.
                rvImages.adapter = PostMixedMediaAdapter(
                    post.media,
                    if (profileCardStyle) 12 else 8,  // 个人主页更大圆角
                    onImageClick = { index, imageView ->
                        // 只处理图片点击
                        onImageClick(post, index, imageView)
                    },
                    onVideoClick = { mediaItem ->
                        // 只处理视频点击
                        onVideoClick(post, mediaItem.url)
                    }
                )
            } else {
                // 回退到旧的显示方式（兼容旧数据）
                android.util.Log.d("PostsAdapter", "使用旧版本显示 - images: ${post.images?.size}, video: ${post.video}")
                if (!post.video.isNullOrEmpty()) {
                    // 显示视频
                    videoContainer.visibility = View.VISIBLE
                    rvImages.visibility = View.GONE
                    
                    // 加载视频封面
                    val coverUrl = when {
                        // The first image is used as the cover when there is one. Otherwise the
                        // video URL itself is given to Glide.
                        !post.images.isNullOrEmpty() -> post.images[0].toStaticUrl()
                        else -> post.video.toStaticUrl()
                    }
                    Glide.with(itemView.context)
                        .load(coverUrl)
                        .placeholder(R.drawable.bg_gray)
                        .error(R.drawable.bg_gray)
                        .into(ivVideoCover)
                    
                    // 点击视频封面播放（传递视频URL）
                    videoContainer.setOnClickListener {
                        onVideoClick(post, post.video)
                    }
                } else {
                    // With no video, the container is hidden but its old click listener stays
                    // attached.
                    videoContainer.visibility = View.GONE
                }
                
                // 显示图片
                if (!post.images.isNullOrEmpty()) {
                    rvImages.visibility = View.VISIBLE
                    
                    // 根据图片数量设置列数
                    val imageSpanCount = when (post.images.size) {
                        // Uses the same column rule as the media path above.
                        1 -> 1  // 1张：单列，大图显示
                        2, 4 -> 2  // 2张或4张：双列
                        else -> 3  // 其他：三列
                    }
                    
                    // 清除所有旧的 decoration
                    while (rvImages.itemDecorationCount > 0) {
                        rvImages.removeItemDecorationAt(0)
                    }
                    
                    // 添加间距（个人主页间距更大）
                    val spacing = if (profileCardStyle) (8 * itemView.context.resources.displayMetrics.density).toInt() else (4 * itemView.context.resources.displayMetrics.density).toInt()
                    rvImages.addItemDecoration(GridSpacingItemDecoration(imageSpanCount, spacing))
                    
                    rvImages.layoutManager = GridLayoutManager(itemView.context, imageSpanCount)
                    rvImages.adapter = PostImagesAdapter(
                        post.images, 
                        if (profileCardStyle) 12 else 8,
                        onClick = { index, imageView ->
                            onImageClick(post, index, imageView)
                        }
                    )
                } else {
                    rvImages.visibility = View.GONE
                }
            }

            // 点赞状态
            if (post.isLiked) {
                // Liked and unliked states each set both the icon and the tint of the icon and the
                // count, so no colour carries over from a recycled row.
                ivLike.setImageResource(R.drawable.ic_like_filled)
                ivLike.setColorFilter(android.graphics.Color.parseColor("#EF4444"))
                tvLikeCount.setTextColor(android.graphics.Color.parseColor("#EF4444"))
            } else {
                ivLike.setImageResource(R.drawable.ic_thumb_up)
                ivLike.setColorFilter(android.graphics.Color.parseColor("#6B7280"))
                tvLikeCount.setTextColor(android.graphics.Color.parseColor("#6B7280"))
            }
            
            // 点赞数和评论数
            tvLikeCount.text = formatCount(post.likeCount)
            // The text is set even when hidden. A count of zero or less hides the label and leaves
            // only the icon.
            tvLikeCount.visibility = if (post.likeCount > 0) View.VISIBLE else View.GONE
            
            tvCommentCount.text = formatCount(post.commentCount)
            tvCommentCount.visibility = if (post.commentCount > 0) View.VISIBLE else View.GONE

            // 点击事件
            btnLike.setOnClickListener { onLikeClick(post) }
            // Like and comment listeners are replaced on every bind, so each one captures the
            // current post.
            btnComment.setOnClickListener { onCommentClick(post) }
            
            // 根据参数控制分享按钮显示
            if (showShareButton) {
                btnShare.visibility = View.VISIBLE
                btnShare.setOnClickListener { onShareClick(post) }
            } else {
                btnShare.visibility = View.GONE
                // Clears the listener as well as hiding the button, so a hidden share button never
                // keeps a stale post.
                btnShare.setOnClickListener(null)
            }
            
            // 个人主页模式：点击整项进入详情；默认：保持仅内容可点击
            if (profileCardStyle) {
                // Profile cards make the whole card open the detail view. In the default style,
                // only tvContent does.
                itemView.setOnClickListener { onPostClick(post) }
            } else {
                itemView.setOnClickListener(null)
            }

            // 长按
            itemView.setOnLongClickListener {
                onLongPress(post)
                // Returning true consumes the long press, so no ordinary click fires after it.
                true
            }
        }

        /**
         * Tries each pattern in order and keeps the first one that parses.
         * SimpleDateFormat.parse(String) only needs a matching prefix, so the patterns ending in
         * 'Z' are tried before the plain 'T' pattern. Those are read in UTC; the others read the
         * time in the device's default zone.
         */
        private fun formatTime(createdAt: String): String {
            return try {
                val formats = listOf(
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss"
                )
                
                // Holds the first successful parse. It stays null if every pattern throws.
                var date: Date? = null
                for (format in formats) {
                    try {
                        // A new formatter is created for each attempt, because SimpleDateFormat
                        // keeps mutable state and is not safe to share.
                        val sdf = SimpleDateFormat(format, Locale.getDefault())
                        if (format.endsWith("'Z'")) sdf.timeZone = TimeZone.getTimeZone("UTC")
                        date = sdf.parse(createdAt)
                        if (date != null) break
                    } catch (e: Exception) {
                        // A ParseException only moves on to the next pattern.
                        continue
                    }
                }
                
                // An unparseable timestamp shows the same label as a post from under a minute ago.
                if (date == null) return "刚刚"
                
                val now = System.currentTimeMillis()
                // diff is in milliseconds. A timestamp in the future gives a negative diff, which
                // falls into the first branch.
                val diff = now - date.time
                
                when {
                    diff < 60 * 1000 -> "刚刚"
                    // Integer division rounds down: 150,000 ms gives "2分钟前", and 5,400,000 ms
                    // reaches the hour branch as "1小时前".
                    diff < 60 * 60 * 1000 -> "${diff / (60 * 1000)}分钟前"
                    diff < 24 * 60 * 60 * 1000 -> "${diff / (60 * 60 * 1000)}小时前"
                    // The seven-day limit is 604,800,000, which still fits in Int. Anything older
                    // is shown as month-day in the default zone, without the year.
                    diff < 7 * 24 * 60 * 60 * 1000 -> "${diff / (24 * 60 * 60 * 1000)}天前"
                    else -> SimpleDateFormat("MM-dd", Locale.getDefault()).format(date)
                }
            } catch (e: Exception) {
                "刚刚"
            }
        }

        private fun formatCount(count: Int): String {
            return when {
                // Example: 12345 gives "1.2w". The format uses the default locale, so the decimal
                // mark can be a comma.
                count >= 10000 -> String.format("%.1fw", count / 10000.0)
                // Rounding happens at one decimal: 1500 gives "1.5k", and 9999 gives "10.0k"
                // rather than switching to "w".
                count >= 1000 -> String.format("%.1fk", count / 1000.0)
                else -> count.toString()
            }
        }
        
        /**
         * Text, colour and background are all set in both states, so a recycled button never mixes
         * the two looks.
         */
        private fun updateFollowButton(isFollowing: Boolean) {
            if (isFollowing) {
                btnFollow.text = "已关注"
                btnFollow.setTextColor(itemView.context.getColor(R.color.text_secondary))
                btnFollow.setBackgroundResource(R.drawable.bg_followed_button)
            } else {
                btnFollow.text = "+关注"
                btnFollow.setTextColor(itemView.context.getColor(R.color.primary))
                btnFollow.setBackgroundResource(R.drawable.bg_follow_button)
            }
        }
        
        /**
         * Used only when post.categoryName is null or blank. Ids 0 to 5 have fixed labels, and any
         * other id falls back to "其他".
         */
        private fun getCategoryName(categoryId: Int): String {
            return when (categoryId) {
                0 -> "综合"
                1 -> "篮球"
                2 -> "足球"
                3 -> "九球"
                4 -> "斯诺克"
                5 -> "中式台球"
                else -> "其他"
            }
        }
    }

    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params. The card styling happens here, once per holder, since the flag never changes.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post, parent, false)
        // 卡片风格：调整根CardView的参数
        if (profileCardStyle) {
            // 调整圆角、阴影和边距
            (view as? androidx.cardview.widget.CardView)?.let { card ->
                card.radius = 16f * parent.resources.displayMetrics.density
                // useCompatPadding adds inner padding so the 2dp shadow is drawn inside the view's
                // bounds.
                card.cardElevation = 2f * parent.resources.displayMetrics.density
                card.useCompatPadding = true
                // If the root is not a CardView, or its params are not margin params, the margins
                // are left as inflated.
                val lp = card.layoutParams as? ViewGroup.MarginLayoutParams
                lp?.let {
                    it.marginStart = 16.dp(parent)
                    it.marginEnd = 16.dp(parent)
                    it.topMargin = 0
                    it.bottomMargin = 8.dp(parent)
                }
            }
        }
        return ViewHolder(view)
    }

    // getItem reads from the list most recently diffed in by ListAdapter.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Converts dp to pixels, truncating: 8 at density 2.625 is 21, and 16 at density 1.5 is 24.
    private fun Int.dp(parent: ViewGroup): Int = (this * parent.resources.displayMetrics.density).toInt()
}
