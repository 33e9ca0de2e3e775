/*
 * Binds a list of post comments to rows that show an avatar, a display name, reply-prefixed text,
 * a short timestamp and the like state. Each bind reads the current user id from PreferenceUtil to
 * hide the more button on the user's own comments. It also wires the like, reply, row and more
 * clicks to the three callbacks with the bound comment. The like state is only read here; after a
 * like changes, the caller must update the comment and notify the adapter for the row to redraw.
 */
package com.fendevex.live.ui.community

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.fendevex.live.R
import com.fendevex.live.data.model.PostComment
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.toStaticUrl

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 评论Adapter
 */
class CommentAdapter(
    private val comments: List<PostComment>,
    private val onLikeClick: (PostComment) -> Unit,
    private val onCommentClick: (PostComment) -> Unit,
    private val onMoreClick: (PostComment) -> Unit
) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ShapeableImageView = itemView.findViewById(R.id.ivAvatar)
        private val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
        private val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val btnLike: View = itemView.findViewById(R.id.btnLike)
        private val btnReply: View = itemView.findViewById(R.id.btnReply)
        private val btnMore: View = itemView.findViewById(R.id.btnMore)
        private val ivLike: ImageView = itemView.findViewById(R.id.ivLike)
        private val tvLikeCount: TextView = itemView.findViewById(R.id.tvLikeCount)

        fun bind(comment: PostComment) {
            // 显示昵称（如果没有昵称则显示用户账号，如果都没有则显示"匿名用户"）
            val nickname = when {
                // Only a null or empty nickname falls back to the username. An empty username is
                // still shown as it is, and only a null username becomes the anonymous label.
                !comment.nickname.isNullOrEmpty() -> comment.nickname
                else -> comment.username ?: "匿名用户"
            }
            tvUsername.text = nickname

            // 设置头像
            if (!comment.avatar.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(comment.avatar.toStaticUrl())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(ivAvatar)
            } else {
                // With no avatar, the launcher icon is loaded through Glide as well, so a recycled
                // row does not keep the previous comment's picture.
                Glide.with(itemView.context)
                    .load(R.mipmap.ic_launcher)
                    .circleCrop()
                    .into(ivAvatar)
            }

            // 显示评论内容
            val replyToNickname = comment.replyToNickname ?: comment.parentNickname
            // replyToNickname wins over parentNickname. When the chosen name is blank, the plain
            // content is shown without the reply prefix.
            tvContent.text = if (!replyToNickname.isNullOrBlank()) {
                "回复 @$replyToNickname: ${comment.content}"
            } else {
                comment.content
            }
            tvTime.text = formatTime(comment.createdAt)

            // 显示点赞状态
            updateLikeUI(comment)

            // 设置点击事件
            btnLike.setOnClickListener {
                onLikeClick(comment)
            }

            btnReply.setOnClickListener {
                onCommentClick(comment)
            }

            itemView.setOnClickListener {
                onCommentClick(comment)
            }

            // 显示/隐藏更多按钮（自己的评论不显示更多按钮）
            val currentUserId = PreferenceUtil.getUserId()
            // The button is shown when nobody is logged in or when the comment belongs to someone
            // else; it is hidden only when the ids match.
            btnMore.visibility = if (currentUserId == null || comment.userId != currentUserId) {
                View.VISIBLE
            } else {
                View.GONE
            }

            btnMore.setOnClickListener {
                onMoreClick(comment)
            }
        }

        /**
         * 更新点赞UI状态
         */
        private fun updateLikeUI(comment: PostComment) {
            // 更新点赞图标
            if (comment.isLiked) {
                ivLike.setImageResource(R.drawable.ic_like_filled)
                // The icon is filled red when liked and outlined grey when not. The colour filter
                // is set in both branches so a recycled row never keeps the other tint.
                ivLike.setColorFilter(Color.parseColor("#EF4444"))
            } else {
                ivLike.setImageResource(R.drawable.ic_like)
                ivLike.setColorFilter(Color.parseColor("#9CA3AF"))
            }

            // 更新点赞数
            tvLikeCount.text = if (comment.likeCount > 0) {
                // A count of zero or less shows an empty label rather than 0.
                comment.likeCount.toString()
            } else {
                ""
            }
        }

        /**
         * 格式化时间
         * @param createdAt 创建时间字符串（可能是 ISO 8601 格式或其他格式）
         */
        private fun formatTime(createdAt: String): String {
            // Falls back to 刚刚 when no pattern parses or when anything else throws, so a bad
            // timestamp never breaks binding.
            return try {
                // 尝试多种时间格式解析
                val dateFormats = listOf(
                    "yyyy-MM-dd HH:mm:ss",           // 标准格式
                    "yyyy-MM-dd'T'HH:mm:ss",         // ISO 8601 格式（无Z）
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",  // ISO 8601 UTC格式
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"       // ISO 8601 UTC格式（无毫秒）
                )
                
                var date: Date? = null
                for (format in dateFormats) {
                    try {
                        // Input ending in a literal Z is parsed as UTC so it is shown in local time.
                        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
                        if (createdAt.endsWith("Z")) dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        // parse(String) need not consume the whole text, so the first pattern that
                        // matches a prefix wins. A value with milliseconds and a trailing Z is
                        // already taken by the second pattern, which drops the milliseconds. That
                        // is why the UTC zone is chosen by the Z suffix rather than by the
                        // pattern.
                        date = dateFormat.parse(createdAt)
                        if (date != null) break
                    } catch (e: Exception) {
                        // 尝试下一个格式
                        continue
                    }
                }
                
                if (date == null) {
                    // 如果所有格式都失败，返回默认值
                    return "刚刚"
                }
                
                // The year and seconds are dropped, and the time is shown in the device zone; an
                // input of 08:30 with a trailing Z appears as 16:30 on a UTC+8 device.
                val outputFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                outputFormat.format(date)
            } catch (e: Exception) {
                "刚刚"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    override fun getItemCount(): Int = comments.size
}
