/*
 * Shows one player's profile in three tabs: an introduction with rating summary and tier votes,
 * comments, and match history. onCreate wires every control, builds the fixed tier options and
 * input stars, then starts all five loads at once. Each load runs through request, which launches
 * in the activity's lifecycle scope and turns any exception into a toast. Writing a comment and
 * voting a tier open panels over a dim overlay, require login first, and after success re-render
 * from what the server returns. Lists are plain TextView rows added to LinearLayouts and cleared
 * before each refill.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.PlayerComment
import com.fendevex.live.data.model.PlayerCommentRequest
import com.fendevex.live.data.model.PlayerTierVoteData
import com.fendevex.live.data.model.PlayerTierVoteRequest
import com.fendevex.live.databinding.ActivityPlayerDetailBinding
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import kotlinx.coroutines.launch

/**
 * 球员详情：简介（评分分布、段位投票）、评价（排序、点赞、发表带星级评价）、比赛记录
 * 入参 extra "player_id"
 */
class PlayerDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlayerDetailBinding
    /**
     * Read from the player_id extra; stays 0 when the extra is missing.
     */
    private var playerId = 0
    /**
     * Current comment order, one of top, latest or earliest. It is reused when comments reload
     * after a new one is posted.
     */
    private var sort = "top"
    /**
     * Star count picked in the comment panel. 0 means none is picked, which blocks submitting.
     */
    private var inputRating = 0

    /**
     * Fixed tier labels offered in the voting panel, highest first. Each becomes a tappable row
     * that submits that label.
     */
    private val tiers = listOf("11", "10.5", "10", "9.5", "9", "8.5", "8", "7.5", "7", "6.5", "6")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playerId = intent.getIntExtra("player_id", 0)

        binding.btnBack.setOnClickListener { finish() }
        binding.tabIntroContainer.setOnClickListener { selectTab(0) }
        binding.tabCommentsContainer.setOnClickListener { selectTab(1) }
        binding.tabMatchesContainer.setOnClickListener { selectTab(2) }
        binding.sortTop.setOnClickListener { loadComments("top") }
        binding.sortLatest.setOnClickListener { loadComments("latest") }
        binding.sortEarliest.setOnClickListener { loadComments("earliest") }
        binding.layoutTierDistribution.visibility = View.GONE
        binding.btnToggleTierVote.setOnClickListener {
            // The distribution starts hidden; each tap flips its visibility and the button text.
            val expand = binding.layoutTierDistribution.visibility != View.VISIBLE
            binding.layoutTierDistribution.visibility = if (expand) View.VISIBLE else View.GONE
            binding.btnToggleTierVote.text = if (expand) "收起" else "展开"
        }
        binding.btnWriteComment.setOnClickListener { if (LoginActivity.ensureLoggedIn(this)) showPanel(binding.panelCommentInput) }
        binding.btnTierVote.setOnClickListener { if (LoginActivity.ensureLoggedIn(this)) showPanel(binding.panelTierPicker) }
        // Tapping the dim overlay closes whichever panel is open.
        binding.overlayDim.setOnClickListener { hidePanels() }
        binding.btnSubmitComment.setOnClickListener { submitComment() }
        setupInputStars()
        tiers.forEach { tier ->
            binding.layoutTierOptions.addView(row(tier).apply { setOnClickListener { voteTier(tier) } })
        }

        // The five loads are independent and may finish in any order.
        selectTab(0)
        loadPlayer()
        loadRating()
        loadTierVotes()
        loadComments(sort)
        loadMatches()
    }

    /** 网络请求统一在此捕获异常 */
    private fun request(block: suspend () -> Unit) {
        lifecycleScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // Every load and action shares this wrapper, so a network failure only shows a
                // toast and leaves the views as they were.
                showToast("网络错误: ${e.message}")
            }
        }
    }

    private fun row(text: String) = TextView(this).apply {
        this.text = text
        setPadding(0, 16, 0, 16)
    }

    private fun selectTab(index: Int) {
        // Tab 0 shows bio, rating and tier vote; tab 1 shows comments; tab 2 shows matches. The
        // selected tab's text is highlighted and its indicator shown, while the other tabs keep
        // their space but hide their indicators.
        binding.tvBio.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.layoutRatingSummary.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.layoutTierVote.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.layoutComments.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.layoutMatches.visibility = if (index == 2) View.VISIBLE else View.GONE
        listOf(binding.tabIntro to binding.indicatorIntro, binding.tabComments to binding.indicatorComments,
            binding.tabMatches to binding.indicatorMatches).forEachIndexed { i, (tab, indicator) ->
            tab.setTextColor(getColor(if (i == index) R.color.text_primary else R.color.text_hint))
            indicator.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun showPanel(panel: View) {
        binding.overlayDim.visibility = View.VISIBLE
        panel.visibility = View.VISIBLE
    }

    private fun hidePanels() {
        binding.overlayDim.visibility = View.GONE
        binding.panelCommentInput.visibility = View.GONE
        binding.panelTierPicker.visibility = View.GONE
    }

    // 球员接口没有单个详情，从列表中取
    private fun loadPlayer() = request {
        // If no player has playerId, the header views stay as laid out.
        val player = RetrofitClient.apiService.getPlayers().actualData?.find { it.id == playerId } ?: return@request
        binding.tvName.text = player.name
        binding.tvTier.text = player.displayTier.orEmpty()
        binding.tvTier.visibility = if (player.displayTier == null) View.GONE else View.VISIBLE
        binding.tvBio.text = player.bio ?: "暂无简介"
        Glide.with(this).load(player.avatar.toStaticUrl()).placeholder(R.drawable.ic_person)
            .error(R.drawable.ic_person).circleCrop().into(binding.ivAvatar)
    }

    private fun loadRating() = request {
        val r = RetrofitClient.apiService.getPlayerRating(playerId).actualData ?: return@request
        // With no ratings, the average is replaced by placeholder text instead of showing 0.0.
        binding.tvRating.text = if (r.totalCount > 0) String.format("%.1f", r.avgRating) else "暂无评分"
        binding.tvRatingCount.text = "${r.totalCount}人评价"
        binding.tvStars.removeAllViews()
        repeat(5) { i ->
            binding.tvStars.addView(ImageView(this).apply {
                // Stars are filled up to the rounded average: 3.5 rounds to 4, giving four filled
                // stars and one empty.
                setImageResource(if (i < Math.round(r.avgRating)) R.drawable.ic_star_filled else R.drawable.ic_star)
            })
        }
        binding.layoutRatingDistribution.removeAllViews()
        // Distribution rows run from five stars down to one.
        listOf(5 to r.star5, 4 to r.star4, 3 to r.star3, 2 to r.star2, 1 to r.star1).forEach { (star, count) ->
            binding.layoutRatingDistribution.addView(row("${star}星  $count"))
        }
    }

    private fun loadTierVotes() = request {
        RetrofitClient.apiService.getPlayerTierVotes(playerId).actualData?.let { renderTierVotes(it) }
    }

    private fun renderTierVotes(data: PlayerTierVoteData) {
        binding.layoutTierDistribution.removeAllViews()
        data.distribution.forEach {
            binding.layoutTierDistribution.addView(row("${it.tier}  ${it.count}票（${it.percentage}%）"))
        }
        // Shows the user's voted tier when the server reports one, otherwise the vote prompt.
        binding.btnTierVote.text = data.userVotedTier?.let { "已投 $it" } ?: "投票段位"
    }

    private fun voteTier(tier: String) = request {
        val response = RetrofitClient.apiService.submitPlayerTierVote(playerId, PlayerTierVoteRequest(tier))
        val data = response.actualData
        // Both success and a returned payload are needed. On failure the panel stays open, so the
        // user can pick again.
        if (response.isSuccess() && data != null) {
            renderTierVotes(data)
            hidePanels()
            showToast("投票成功")
        } else {
            showToast(response.message ?: "投票失败")
        }
    }

    private fun loadComments(newSort: String) {
        // The sort is updated and the chips recolored before the request, so the selection changes
        // at once even if the load fails.
        sort = newSort
        listOf(binding.sortTop to "top", binding.sortLatest to "latest", binding.sortEarliest to "earliest").forEach { (tv, s) ->
            tv.setTextColor(getColor(if (s == sort) R.color.primary else R.color.text_secondary))
        }
        request {
            val data = RetrofitClient.apiService.getPlayerComments(playerId, sort = newSort).actualData ?: return@request
            binding.tvCommentsTotal.text = "共${data.total}条评价"
            // Cleared only when data arrives, so a failed load keeps the old list.
            binding.layoutCommentList.removeAllViews()
            data.items.forEach { binding.layoutCommentList.addView(commentRow(it)) }
        }
    }

    private fun commentRow(c: PlayerComment): View {
        val like = row(likeText(c.isLiked, c.likeCount))
        like.setOnClickListener {
            // The like is toggled on the server, and the row shows the returned state and count
            // rather than a local guess.
            if (LoginActivity.ensureLoggedIn(this)) request {
                val result = RetrofitClient.apiService.likePlayerComment(c.id).actualData ?: return@request
                like.text = likeText(result.isLiked, result.likeCount)
            }
        }
        // A horizontal row: the text takes all the width left over through its weight of 1, and
        // the like label sits at the end.
        return LinearLayout(this).apply {
            // The name falls back from nickname to username to a default, and the rating is drawn
            // as that many ★ characters.
            addView(row("${c.nickname ?: c.username ?: "用户"}  ${"★".repeat(c.rating)}\n${c.content}"),
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(like)
        }
    }

    private fun likeText(liked: Boolean, count: Int) = if (liked) "已赞 $count" else "赞 $count"

    private fun setupInputStars() {
        repeat(5) { i ->
            binding.layoutInputStars.addView(ImageView(this).apply {
                setImageResource(R.drawable.ic_star)
                // Star i sets the rating to i + 1, so the first star means one.
                setOnClickListener { setInputRating(i + 1) }
            })
        }
    }

    private fun setInputRating(rating: Int) {
        inputRating = rating
        // Passing 0 clears the label and empties all stars, which submitComment uses to reset the
        // panel.
        binding.tvSelectedRating.text = if (rating > 0) "${rating}星" else null
        for (i in 0 until binding.layoutInputStars.childCount) {
            (binding.layoutInputStars.getChildAt(i) as ImageView)
                .setImageResource(if (i < rating) R.drawable.ic_star_filled else R.drawable.ic_star)
        }
    }

    private fun submitComment() {
        val content = binding.etCommentInput.text.toString().trim()
        // The rating is checked before the text, so when both are missing only the rating prompt
        // appears.
        if (inputRating == 0) {
            showToast("请选择评分")
            return
        }
        if (content.isEmpty()) {
            showToast("请输入评价内容")
            return
        }
        request {
            val response = RetrofitClient.apiService.createPlayerComment(playerId, PlayerCommentRequest(content, inputRating))
            if (response.isSuccess()) {
                binding.etCommentInput.setText("")
                setInputRating(0)
                hidePanels()
                showToast("评价成功")
                // Both reload, because a new comment changes both the list and the rating summary.
                loadComments(sort)
                loadRating()
            } else {
                showToast(response.message ?: "评价失败")
            }
        }
    }

    private fun loadMatches() = request {
        val matches = RetrofitClient.apiService.getPlayerMatches(playerId).actualData?.items.orEmpty()
        binding.layoutMatches.removeAllViews()
        // An empty or missing list shows a single placeholder row.
        if (matches.isEmpty()) binding.layoutMatches.addView(row("暂无比赛"))
        matches.forEach { m ->
            val text = "${m.matchDate} ${m.title}\n${m.player1Name} ${m.player1Score ?: 0} : ${m.player2Score ?: 0} ${m.player2Name}"
            binding.layoutMatches.addView(row(text).apply {
                setOnClickListener {
                    // A liveStreamId of 0 or less means there is no room to open.
                    if (m.liveStreamId <= 0) return@setOnClickListener showToast("暂无可进入的直播间")
                    startActivity(Intent(this@PlayerDetailActivity, LiveRoomActivity::class.java)
                        .putExtra("live_stream_id", m.liveStreamId)
                        .putExtra("live_stream_title", m.title))
                }
            })
        }
    }
}
