/*
 * Shows the user's watch history for either live streams or posts, grouped under date labels, with
 * pull-to-refresh and a clear-all action. onCreate sets up the views and attaches the view model
 * observers before it requests the first load. Each time the view model emits groups, the list
 * container is rebuilt from scratch, and loading and error updates drive the progress bar and
 * toasts. currentTab is the shared state that selects which history is loaded or cleared and which
 * tab is highlighted. For post entries without a cover image, the post detail is fetched and the
 * first video frame is extracted off the main thread to serve as the thumbnail.
 */
package com.fendevex.live.ui.history

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.HistoryGroup
import com.fendevex.live.data.model.WatchHistory
import com.fendevex.live.databinding.ActivityHistoryBinding
import com.fendevex.live.databinding.ItemHistoryBinding
import com.fendevex.live.ui.community.PostDetailActivity
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.utils.AppDialog
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private lateinit var viewModel: HistoryViewModel
    /**
     * Holds either "live" or "post" and starts as "live"; loadHistory, clearHistory and the
     * confirmation wording all read it.
     */
    private var currentTab = "live"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]

        initViews()
        initObservers()
        loadHistory()
    }

    private fun initViews() {
        binding.btnBack.setOnClickListener { finish() }

        binding.btnClear.setOnClickListener { showClearDialog() }

        // 标签切换
        binding.tabLive.setOnClickListener { switchTab("live") }
        binding.tabPost.setOnClickListener { switchTab("post") }

        // 下拉刷新
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener {
            loadHistory()
        }
    }

    private fun initObservers() {
        viewModel.historyGroups.observe(this) { groups ->
            binding.swipeRefresh.isRefreshing = false
            renderHistoryList(groups)
        }

        viewModel.loading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(this) { error ->
            binding.swipeRefresh.isRefreshing = false
            // A null message, or one equal to "success" or "ok" in any letter case, is not shown
            // as a toast.
            if (error != null && !error.equals("success", ignoreCase = true) && !error.equals("ok", ignoreCase = true)) {
                showToast(error)
            }
        }
    }

    private fun switchTab(tab: String) {
        // Tapping the tab that is already active returns early, so no reload happens.
        if (currentTab == tab) return
        currentTab = tab

        // Only "live" and "post" change the tab styling, but any value still updates currentTab
        // and triggers a reload.
        if (tab == "live") {
            binding.tvTabLive.setTextColor(getColor(R.color.black))
            binding.tvTabPost.setTextColor(getColor(R.color.gray_400))
            binding.indicatorLive.visibility = View.VISIBLE
            binding.indicatorPost.visibility = View.INVISIBLE
        } else if (tab == "post") {
            binding.tvTabLive.setTextColor(getColor(R.color.gray_400))
            binding.tvTabPost.setTextColor(getColor(R.color.black))
            binding.indicatorLive.visibility = View.INVISIBLE
            binding.indicatorPost.visibility = View.VISIBLE
        }

        loadHistory()
    }

    private fun loadHistory() {
        viewModel.loadHistory(currentTab)
    }

    private fun renderHistoryList(groups: List<HistoryGroup>) {
        // Every emission clears and re-inflates the whole list without recycling views, so the
        // cost grows with the number of items.
        binding.historyContainer.removeAllViews()

        // An empty list shows the empty view and hides the end-of-list hint, then returns before
        // any rows are added.
        if (groups.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.tvEndHint.visibility = View.GONE
            return
        }

        binding.emptyView.visibility = View.GONE
        binding.tvEndHint.visibility = View.VISIBLE

        for (group in groups) {
            // 日期标签
            val dateLabel = LayoutInflater.from(this).inflate(
                R.layout.item_history_date_label, binding.historyContainer, false
            )
            dateLabel.findViewById<TextView>(R.id.tvDateLabel).text = group.dateLabel
            binding.historyContainer.addView(dateLabel)

            // 历史条目
            for (item in group.items) {
                // Rows are inflated with attachToRoot false so they pick up the container's layout
                // params, then added explicitly in group order.
                val view = LayoutInflater.from(this).inflate(
                    R.layout.item_history, binding.historyContainer, false
                )
                bindHistoryItem(view, item)
                binding.historyContainer.addView(view)
            }
        }
    }

    private fun bindHistoryItem(view: View, item: WatchHistory) {
        val bindingItem = ItemHistoryBinding.bind(view)

        // A null title falls back to a fixed placeholder text.
        bindingItem.tvTitle.text = item.title ?: "未知"

        // 进度信息：已看完显示"已看完"，否则显示格式化的进度
        val progressText = if (item.isCompleted) {
            "已看完"
        } else {
            // Completed items show a fixed "finished" label here, while tvProgressText below
            // always shows the formatted progress.
            item.formattedProgress
        }
        bindingItem.tvProgress.text = progressText

        // 观看进度条文字
        bindingItem.tvProgressText.text = "观看至 ${item.formattedProgress}"

        // 时间
        bindingItem.tvTime.text = item.relativeTime

        // 点击区域：整个item可点击
        view.setOnClickListener {
            handleHistoryClick(item)
        }

        // 缩略图
        val coverUrl = item.coverUrl ?: ""
        // A null cover becomes an empty string, which getFullUrl returns unchanged, so the code
        // falls through to the next branches.
        val fullCoverUrl = getFullUrl(coverUrl)

        // Branches are tried in order: a cover URL is loaded directly, a post with an id gets a
        // frame extracted from its video, and anything else keeps a gray placeholder.
        if (fullCoverUrl.isNotEmpty()) {
            bindingItem.ivPlayOverlay.visibility = View.GONE
            Glide.with(this)
                .load(fullCoverUrl)
                .placeholder(R.color.gray_100)
                .error(R.color.gray_300)
                .centerCrop()
                .into(bindingItem.ivThumbnail)
        } else if (item.type == "post" && item.postId != null) {
            // 帖子视频：需要从详情API获取视频URL，提取第一帧作为封面
            bindingItem.ivThumbnail.setImageResource(R.color.gray_100)
            bindingItem.ivPlayOverlay.visibility = View.GONE

            // The coroutine runs on lifecycleScope, so it is cancelled when the activity is
            // destroyed. Both the network call and the frame extraction run on the IO dispatcher,
            // and the Glide load runs back on the main thread. If either step returns null, the
            // thumbnail stays gray and the play overlay stays hidden.
            lifecycleScope.launch {
                val videoUrl = withContext(Dispatchers.IO) {
                    fetchPostVideoUrl(item.postId)
                }
                videoUrl?.let { url ->
                    val thumbnail = withContext(Dispatchers.IO) {
                        extractVideoThumbnail(url)
                    }
                    if (thumbnail != null) {
                        // The extracted frame is an in-memory Bitmap, so disk caching is turned
                        // off for it.
                        Glide.with(this@HistoryActivity)
                            .load(thumbnail)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(bindingItem.ivThumbnail)
                        // The play overlay appears only when a video frame was actually extracted.
                        bindingItem.ivPlayOverlay.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            bindingItem.ivPlayOverlay.visibility = View.GONE
            bindingItem.ivThumbnail.setImageResource(R.color.gray_100)
        }
    }

    /**
     * 从帖子详情API获取视频URL
     */
    private suspend fun fetchPostVideoUrl(postId: Int): String? {
        // Any exception from the request or from reading the response is logged and turned into
        // null.
        return try {
            PreferenceUtil.getUserToken()
            val response = RetrofitClient.apiService.getPostDetail(postId)
            // getPostDetail 直接返回 Post 对象
            val data = response
            // 优先从media数组取视频
            val videoUrl = data.media?.firstOrNull { it.type == "video" }?.url?.toStaticUrl()
                ?: data.video?.toStaticUrl()
            videoUrl
        } catch (e: Exception) {
            Log.e("HistoryActivity", "获取帖子视频URL失败: ${e.message}")
            null
        }
    }

    /**
     * 使用MediaMetadataRetriever提取视频第一帧作为封面
     */
    private fun extractVideoThumbnail(videoUrl: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            // With a remote URL this call reads over the network, which is why the method is only
            // called inside Dispatchers.IO.
            retriever.setDataSource(videoUrl, HashMap())
            // 提取第一帧（0微秒处）
            retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            Log.e("HistoryActivity", "视频封面提取失败: ${e.message}, url=$videoUrl")
            null
        } finally {
            // The retriever is released in finally, so it is freed on both success and failure; an
            // exception thrown by release is swallowed so it cannot replace the returned value.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 将相对URL转为完整URL
     */
    private fun getFullUrl(url: String): String {
        // Absolute http or https URLs are returned unchanged. Relative paths are joined to the
        // fixed base with exactly one slash, so "uploads/a.jpg" and "/uploads/a.jpg" produce the
        // same URL.
        if (url.isEmpty()) return ""
        return if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            val baseUrl = "https://api.streamhost.example/"
            val cleanBase = baseUrl.trimEnd('/')
            val cleanPath = if (url.startsWith("/")) url else "/$url"
            "$cleanBase$cleanPath"
        }
    }

    private fun handleHistoryClick(item: WatchHistory) {
        // Item types other than "live" and "post" do nothing when tapped.
        when (item.type) {
            "live" -> {
                // A live entry needs a non-null stream id, and its title is passed along with it
                // in the extras.
                if (item.liveStreamId != null) {
                    val intent = Intent(this, LiveRoomActivity::class.java).apply {
                        putExtra("live_stream_id", item.liveStreamId)
                        putExtra("live_stream_title", item.title)
                    }
                    startActivity(intent)
                } else {
                    showToast("直播间ID无效")
                }
            }
            "post" -> {
                // A post entry needs a positive id; null, zero or negative ids show a toast
                // instead of opening the detail screen.
                if (item.postId != null && item.postId > 0) {
                    val intent = Intent(this, PostDetailActivity::class.java).apply {
                        putExtra("post_id", item.postId)
                    }
                    startActivity(intent)
                } else {
                    showToast("帖子ID无效")
                }
            }
        }
    }

    private fun showClearDialog() {
        // The message says live or post depending on currentTab. On confirm, it clears that tab's
        // history through the view model and shows the toast right away, without waiting for the
        // clear to finish.
        AppDialog.confirm(
            context = this,
            title = "清空历史记录",
            message = "确定要清空所有${if (currentTab == "live") "直播" else "帖子"}历史记录吗？",
            positiveText = "确定",
            negativeText = "取消",
            onConfirm = {
                viewModel.clearHistory(currentTab)
                showToast("已清空")
            }
        )
    }
}
