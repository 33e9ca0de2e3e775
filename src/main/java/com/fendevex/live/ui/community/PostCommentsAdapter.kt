/*
 * Lists post comments as rows built from item_post_comment. Each row shows the commenter's display
 * name and text, plus a reply line when the comment answers another user. The adapter reads the
 * list passed to its constructor, so row count and content follow that list.
 */
package com.fendevex.live.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.data.model.PostComment

/**
 * The list is held by reference; later changes to it appear only after the adapter is notified.
 */
class PostCommentsAdapter(
    private val comments: List<PostComment>
) : RecyclerView.Adapter<PostCommentsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvUsername: TextView = itemView.findViewById(R.id.tvUsername)
        private val tvReplyTo: TextView = itemView.findViewById(R.id.tvReplyTo)
        private val tvContent: TextView = itemView.findViewById(R.id.tvContent)

        fun bind(comment: PostComment) {
            tvUsername.text = comment.displayName
            tvContent.text = comment.content

            // The reply line shows only when a parent nickname exists. The else branch hides it
            // again, so a recycled row doesn't keep the reply text from an earlier comment.
            if (comment.parentNickname != null) {
                tvReplyTo.text = "回复 @${comment.parentNickname}"
                tvReplyTo.visibility = View.VISIBLE
            } else {
                tvReplyTo.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_comment, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(comments[position])
    }

    /**
     * The list has one row per comment, with no header or footer rows.
     */
    override fun getItemCount() = comments.size
}
