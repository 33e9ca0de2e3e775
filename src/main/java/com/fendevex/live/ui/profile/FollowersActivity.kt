/*
 * Shows the signed-in user's followers as a paged list with pull-to-refresh, client-side search
 * and follow toggling. Pages of 20 from the API are appended to `followers`. Each arrival is
 * re-filtered into `filteredFollowers`, which is the list the adapter shows, so search only covers
 * pages already loaded. isLoading, hasMore and a generation counter control paging: reaching the
 * bottom requests the next page, and a refresh bumps the generation so an older response is
 * ignored. After each change, updateEmptyState and updateFooterState recompute the empty text and
 * footer from the filtered list, the search text and the paging flags.
 */
package com.fendevex.live.ui.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Follower
import com.fendevex.live.databinding.ActivityFollowersBinding
import com.fendevex.live.ui.community.UserProfileActivity
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import kotlinx.coroutines.launch

class FollowersActivity : AppCompatActivity() {
    
    companion object {
        private const val TAG = "FollowersActivity"
    }

    private lateinit var binding: ActivityFollowersBinding
    private val followers = mutableListOf<Follower>()
    /**
     * The adapter holds this exact list, so it is changed in place with clear and addAll, each
     * time followed by a notify call.
     */
    private val filteredFollowers = mutableListOf<Follower>()  // 过滤后的列表
    private lateinit var adapter: FollowersAdapter
    /**
     * The next page to request, counting from 1. It only advances when a non-empty page arrives.
     */
    private var currentPage = 1
    private var isLoading = false
    private var hasMore = true
    /**
     * Each load increments this and captures the new value. A coroutine whose value is no longer
     * current skips all its UI and flag updates, including the finally block, so only the newest
     * load clears isLoading.
     */
    private var loadGeneration = 0
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupViews()
        loadFollowers()
    }
    
    private fun setupViews() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            finish()
        }
        
        // 设置RecyclerView
        adapter = FollowersAdapter(
            followers = filteredFollowers,  // 使用过滤后的列表
            onFollowClick = { follower ->
                handleFollowClick(follower)
            },
            onItemClick = { follower ->
                openUserProfile(follower.userId)
            }
        )
        
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // 下拉刷新
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            refreshFollowers()
        }
        
        // 滚动加载
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                if (dy > 0) {
                    // Only downward scrolls are checked. canScrollVertically(1) returning false
                    // means the list is at its bottom.
                    if (!recyclerView.canScrollVertically(1) && 
                        hasMore && 
                        !isLoading) {
                        loadFollowers()
                    }
                }
            }
        })
        
        // 搜索框
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                filterFollowers(query)
            }
            
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    
    private fun loadFollowers() {
        // This guard blocks overlapping requests and stops further paging once a short or empty
        // page has been seen.
        if (isLoading || !hasMore) return
        
        val token = PreferenceUtil.getUserToken()
        if (token == null) {
            showToast("请先登录")
            finish()
            return
        }
        
        isLoading = true
        val generation = ++loadGeneration
        // The first load shows the full-screen progress bar. Later pages show the footer spinner
        // only while no search text is entered, matching updateFooterState, which hides the footer
        // during a search.
        if (followers.isEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            adapter.setFooterState(FollowersAdapter.FooterState.Hidden)
        } else if (binding.etSearch.text.isNullOrEmpty()) {
            binding.progressBar.visibility = View.GONE
            adapter.setFooterState(FollowersAdapter.FooterState.Loading)
        } else {
            binding.progressBar.visibility = View.GONE
            adapter.setFooterState(FollowersAdapter.FooterState.Hidden)
        }
        
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getFollowers(currentPage, 20)
                // A refresh started after this request was sent has taken over, so this response
                // is dropped.
                if (generation != loadGeneration) return@launch
                
                Log.d(TAG, "获取粉丝列表成功: ${response.followers.size} 个粉丝")
                
                // An empty page ends paging. On page 1 it also makes the empty text visible.
                if (response.followers.isEmpty()) {
                    hasMore = false
                    if (currentPage == 1) {
                        binding.tvEmpty.visibility = View.VISIBLE
                    }
                } else {
                    followers.addAll(response.followers)
                    
                    // 重新应用过滤逻辑
                    val currentQuery = binding.etSearch.text?.toString() ?: ""
                    filterFollowers(currentQuery)
                    
                    // A full page of 20 allows another request, while a page of 13 sets hasMore to
                    // false.
                    currentPage++
                    hasMore = response.followers.size >= 20
                    binding.tvEmpty.visibility = View.GONE
                }
                
                // isLoading is still true here, so this call hides the empty text. The finally
                // block checks it again after clearing isLoading, but only when hasMore is false.
                updateEmptyState()
                updateFooterState()
                
            } catch (e: Exception) {
                if (generation != loadGeneration) return@launch
                Log.e(TAG, "加载粉丝列表失败", e)
                showToast("加载失败: ${e.message}")
                // currentPage and hasMore are left unchanged, so a later scroll or refresh retries
                // the same page. Because hasMore stays true, the finally block does not overwrite
                // this error text.
                if (currentPage == 1) {
                    binding.tvEmpty.visibility = View.VISIBLE
                    binding.tvEmpty.text = "加载失败，请重试"
                }
            } finally {
                if (generation != loadGeneration) return@launch
                isLoading = false
                binding.progressBar.visibility = View.GONE
                if (!hasMore) updateEmptyState()
                updateFooterState()
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }
    
    private fun refreshFollowers() {
        followers.clear()
        filteredFollowers.clear()  // 同时清空过滤列表
        // Both lists are cleared before the reload, so the adapter is notified at once and does
        // not keep drawing removed rows.
        adapter.notifyDataSetChanged()
        currentPage = 1
        hasMore = true
        binding.tvEmpty.visibility = View.GONE
        adapter.setFooterState(FollowersAdapter.FooterState.Hidden)
        // If a load is already in flight, its result is discarded and this refresh sends a new
        // request for the first page.
        isLoading = false
        loadFollowers()
    }
    
    // 过滤粉丝列表（客户端搜索）
    private fun filterFollowers(query: String) {
        // Matching is case-insensitive on the nickname, and on username and bio when they are not
        // null. For example, the query "an" matches the nickname "Anna".
        filteredFollowers.clear()
        
        if (query.isEmpty()) {
            // 空搜索词显示所有
            filteredFollowers.addAll(followers)
        } else {
            // 客户端过滤：按昵称、用户名或个人简介搜索
            val filtered = followers.filter { follower ->
                follower.nickname.contains(query, ignoreCase = true) ||
                (follower.username?.contains(query, ignoreCase = true) == true) ||
                (follower.bio?.contains(query, ignoreCase = true) == true)
            }
            filteredFollowers.addAll(filtered)
        }
        
        adapter.notifyDataSetChanged()
        updateEmptyState()
        updateFooterState()
    }
    
    private fun updateEmptyState() {
        // While a load is running, the empty text stays hidden even if nothing matches. The
        // message depends on whether a search term is entered.
        if (filteredFollowers.isEmpty() && !isLoading) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvEmpty.text = if (binding.etSearch.text?.isNotEmpty() == true) {
                "未找到匹配的粉丝"
            } else {
                "暂无粉丝"
            }
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
    }

    private fun updateFooterState() {
        val hasData = filteredFollowers.isNotEmpty()
        val isSearching = !binding.etSearch.text.isNullOrEmpty()
        // The footer stays hidden whenever the filtered list is empty or a search is active. For
        // example, when there is no search, rows are loaded and hasMore is false, it shows NoMore.
        val state = when {
            !hasData -> FollowersAdapter.FooterState.Hidden
            isSearching -> FollowersAdapter.FooterState.Hidden
            isLoading -> FollowersAdapter.FooterState.Loading
            !hasMore -> FollowersAdapter.FooterState.NoMore
            else -> FollowersAdapter.FooterState.Hidden
        }
        adapter.setFooterState(state)
    }
    
    private fun handleFollowClick(follower: Follower) {
        // 检查登录状态
        val token = PreferenceUtil.getUserToken()
        // Without a token the click does nothing and shows no message.
        if (token == null) {
            return
        }
        
        lifecycleScope.launch {
            try {
                // The local flag changes only after the API call returns without throwing. On
                // failure, both the flag and the row stay as they were.
                if (follower.isFollowing) {
                    // 已关注，执行取消关注
                    RetrofitClient.apiService.unfollowUser(follower.userId)
                    // 更新本地状态
                    follower.isFollowing = false
                    // 提示信息
                    showToast("已取消关注")
                } else {
                    // 未关注，执行关注操作
                    RetrofitClient.apiService.followUser(follower.userId)
                    // 更新本地状态
                    follower.isFollowing = true
                    // 提示信息
                    showToast("关注成功")
                }
                
                // 刷新列表项显示 - 更新被点击的项
                val position = filteredFollowers.indexOf(follower)
                // indexOf returns -1 when no element of the shown list equals the clicked
                // follower, for instance after a search hides it. In that case no row is updated.
                if (position != -1) {
                    adapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                Log.e(TAG, "关注操作失败", e)
                showToast("操作失败")
            }
        }
    }
    
    private fun openUserProfile(userId: Int) {
        val intent = Intent(this, UserProfileActivity::class.java)
        // UserProfileActivity reads the target user from the "user_id" extra.
        intent.putExtra("user_id", userId)
        startActivity(intent)
    }
}
