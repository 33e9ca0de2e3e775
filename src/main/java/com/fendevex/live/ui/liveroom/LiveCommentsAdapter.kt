/*
 * Renders live comments in a RecyclerView, each as one text line with a grey name and separator
 * followed by darker content. ListAdapter compares each submitted list with the old one through
 * CommentDiffCallback and updates only the rows that differ, then binds each row through the view
 * holder.
 */
package com.fendevex.live.ui.liveroom

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R

class LiveCommentsAdapter :
    ListAdapter<LiveComment, LiveCommentsAdapter.ViewHolder>(CommentDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_comment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCommentText: TextView = itemView.findViewById(R.id.tvCommentText)

        @SuppressLint("SetTextI18n")
        fun bind(comment: LiveComment) {
            // 使用SpannableString设置用户名和评论内容
            val name = comment.getDisplayName()
            // The separator is exactly three characters (space, full-width colon, space), and the
            // span offsets below depend on that length. For example, the name "Ann" covers 0–3,
            // the separator 3–6 and the content starts at 6.
            val content = "$name ： ${comment.content}"
            val spannable = SpannableString(content)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#9CA3AF")),
                0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 全角冒号及两侧空格
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#9CA3AF")),
                name.length, name.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 评论内容深色
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#1F2937")),
                name.length + 3, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvCommentText.text = spannable
        }
    }

    /**
     * Matching by id lets a comment whose fields changed be redrawn in place rather than removed
     * and reinserted.
     */
    private class CommentDiffCallback : DiffUtil.ItemCallback<LiveComment>() {
        override fun areItemsTheSame(oldItem: LiveComment, newItem: LiveComment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LiveComment, newItem: LiveComment): Boolean {
            // Data class equality compares every constructor field, including status and avatar.
            return oldItem == newItem
        }
    }
}
