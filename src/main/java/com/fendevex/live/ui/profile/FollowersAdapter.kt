/*
 * Adapts a follower list that the owning screen mutates and refreshes in place, since the adapter
 * only holds a reference to it. Positions below followers.size are follower rows, and one extra
 * footer row is appended whenever footerState isn't Hidden. Follow and row taps go back to the
 * caller through the two callbacks, so the adapter itself never changes a follower.
 */
package com.fendevex.live.ui.profile

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Follower
import com.fendevex.live.utils.toStaticUrl

/**
 * 粉丝列表适配器；followers 由 Activity 原地刷新，末尾可带一个加载中 / 没有更多的底部行
 */
class FollowersAdapter(
    private val followers: List<Follower>,
    private val onFollowClick: (Follower) -> Unit,
    private val onItemClick: (Follower) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class FooterState { Hidden, Loading, NoMore }

    /**
     * Hidden means no footer row at all; Loading and NoMore each add one row with different text.
     */
    private var footerState = FooterState.Hidden

    fun setFooterState(state: FooterState) {
        // Setting the same state again is ignored so repeated calls don't trigger a full redraw.
        if (state == footerState) return
        footerState = state
        // A full refresh is used because the footer row may appear, disappear or change its text.
        notifyDataSetChanged()
    }

    /**
     * For example, 20 followers with the footer Loading give 21 rows; with Hidden they give 20.
     */
    override fun getItemCount(): Int = followers.size + if (footerState == FooterState.Hidden) 0 else 1

    /**
     * Type 0 is a follower row, type 1 the footer row at position followers.size.
     */
    override fun getItemViewType(position: Int): Int = if (position < followers.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            // The footer is a plain TextView built in code, so its holder has no fields and
            // onBindViewHolder casts itemView to set the text.
            val tv = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setPadding(0, 32, 0, 32)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_follower, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Checking the holder class keeps footer and follower binding apart.
        if (holder is ViewHolder) {
            holder.bind(followers[position])
        } else {
            (holder.itemView as TextView).text = if (footerState == FooterState.Loading) "加载中..." else "没有更多了"
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
        private val tvNickname: TextView = itemView.findViewById(R.id.tvNickname)
        private val tvBio: TextView = itemView.findViewById(R.id.tvBio)
        private val btnFollow: TextView = itemView.findViewById(R.id.btnFollow)

        fun bind(follower: Follower) {
            tvNickname.text = follower.nickname
            tvBio.text = follower.bio ?: ""
            // A null or blank avatar falls back to the default drawable instead of requesting an
            // empty address.
            Glide.with(itemView.context)
                .load(follower.avatar?.takeIf { it.isNotBlank() }?.toStaticUrl() ?: R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(ivAvatar)
            // 已关注显示“已关注”，否则可回关
            btnFollow.text = if (follower.isFollowing) "已关注" else "回关"
            btnFollow.setBackgroundResource(if (follower.isFollowing) R.drawable.bg_followed_button else R.drawable.bg_follow_button)
            // The callback receives the bound follower; the button text changes only once the
            // caller updates the list and refreshes the adapter.
            btnFollow.setOnClickListener { onFollowClick(follower) }
            itemView.setOnClickListener { onItemClick(follower) }
        }
    }
}
