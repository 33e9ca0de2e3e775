/*
 * Lists the accounts the user follows, loaded 20 at a time from the API into the following list
 * that the inner adapter reads directly. loadFollowing serves the first load, pull-to-refresh
 * (reset) and scroll-to-bottom paging, with isLoading, hasMore and currentPage keeping the
 * requests in order. unfollow removes a row after the server confirms it, and tapping a row opens
 * that user's profile.
 */
package com.fendevex.live.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Follower
import com.fendevex.live.databinding.ItemFollowingBinding
import com.fendevex.live.ui.community.UserProfileActivity
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import kotlinx.coroutines.launch

/**
 * 我的关注列表：下拉刷新、滚动分页、取消关注
 */
class FollowingActivity : AppCompatActivity() {

    private val following = mutableListOf<Follower>()
    private val adapter = FollowingAdapter()
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var progressBar: View
    private lateinit var tvEmpty: TextView
    /**
     * Next page to request; reset to 1 on refresh and advanced only after a page arrives, so a
     * failed page is requested again on the next scroll.
     */
    private var currentPage = 1
    private var hasMore = true
    /**
     * True while a request is in flight, so scroll callbacks that fire repeatedly near the bottom
     * don't start duplicate requests.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_following)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        progressBar = findViewById(R.id.progressBar)
        tvEmpty = findViewById(R.id.tvEmpty)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll that can go no further asks for a page, so scrolling up
                // loads nothing.
                if (dy > 0 && !rv.canScrollVertically(1)) loadFollowing(reset = false)
            }
        })
        swipeRefresh.setColorSchemeResources(R.color.primary)
        swipeRefresh.setOnRefreshListener { loadFollowing(reset = true) }
        progressBar.visibility = View.VISIBLE
        loadFollowing(reset = true)
    }

    private fun loadFollowing(reset: Boolean) {
        // A refresh is also dropped while a request runs; that request's finally block then stops
        // the refresh spinner.
        if (isLoading || (!reset && !hasMore)) return
        isLoading = true
        if (reset) currentPage = 1
        lifecycleScope.launch {
            try {
                val page = RetrofitClient.apiService.getFollowing(currentPage, 20).following
                // The list is cleared only after the new page arrives, so a failed refresh keeps
                // the old rows.
                if (reset) following.clear()
                following.addAll(page)
                currentPage++
                hasMore = page.size >= 20
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                showToast("加载失败: ${e.message}")
            } finally {
                isLoading = false
                progressBar.visibility = View.GONE
                swipeRefresh.isRefreshing = false
                // Runs after success or failure so the empty text matches the list as it now
                // stands.
                tvEmpty.visibility = if (following.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun unfollow(user: Follower) {
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.unfollowUser(user.userId)
                // The position is looked up after the response because the list may have been
                // refreshed meanwhile; -1 means the user is no longer in it and nothing is
                // removed.
                val index = following.indexOf(user)
                if (index != -1) {
                    following.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                tvEmpty.visibility = if (following.isEmpty()) View.VISIBLE else View.GONE
                showToast("已取消关注")
            } catch (e: Exception) {
                showToast("操作失败")
            }
        }
    }

    private inner class FollowingAdapter : RecyclerView.Adapter<FollowingAdapter.ViewHolder>() {

        inner class ViewHolder(val binding: ItemFollowingBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Reads the activity's list directly, so every change to following needs a matching notify
         * call.
         */
        override fun getItemCount(): Int = following.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemFollowingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = following[position]
            holder.binding.tvNickname.text = user.nickname
            holder.binding.tvBio.text = user.bio ?: ""
            Glide.with(holder.binding.ivAvatar)
                .load(user.avatar?.takeIf { it.isNotBlank() }?.toStaticUrl() ?: R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(holder.binding.ivAvatar)
            // Captures the user bound here, so the request uses that userId even if the row's
            // position later changes.
            holder.binding.btnUnfollow.setOnClickListener { unfollow(user) }
            holder.binding.root.setOnClickListener {
                startActivity(Intent(this@FollowingActivity, UserProfileActivity::class.java).putExtra("user_id", user.userId))
            }
        }
    }
}
