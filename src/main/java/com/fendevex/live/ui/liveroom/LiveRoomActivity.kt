/*
 * Live room screen that opens the stream given by the live_stream_id extra and loads its detail
 * and then its linked match. It drives an ExoPlayer, four tab pages, floating danmaku,
 * reservation, a start countdown and a strip of other streams. In onCreate the player is built
 * before loadRoom so that applyStream can set the media. The chat page can be created before or
 * after the status arrives, so the status is passed to it in both places. currentStatus (0
 * upcoming, 1 live, 2 ended) controls overlays, input bars, playback on start and the countdown.
 * Reservation state is always shown through renderReservation.
 */
package com.fendevex.live.ui.liveroom

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.AddWatchHistoryRequest
import com.fendevex.live.data.api.ReserveMatchRequest
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.CommentRequest
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.data.model.Match
import com.fendevex.live.databinding.ActivityLiveRoomBinding
import com.fendevex.live.databinding.DialogQualitySelectorBinding
import com.fendevex.live.ui.liveroom.tabs.LiveActivitiesFragment
import com.fendevex.live.ui.liveroom.tabs.LiveChatFragment
import com.fendevex.live.ui.liveroom.tabs.LivePopularityFragment
import com.fendevex.live.ui.liveroom.tabs.LiveProductsFragment
import com.fendevex.live.utils.AppToast
import com.fendevex.live.utils.LiveNotificationHelper
import com.fendevex.live.utils.PreferenceUtil
import com.fendevex.live.utils.formatViewerCount
import com.fendevex.live.utils.toStaticUrl
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 直播间：播放器、弹幕、聊天/活动/人气/商品四个标签页、预约提醒、更多比赛
 *
 * Extras: live_stream_id (Int), live_stream_title, cover_image.
 */
class LiveRoomActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "LiveRoomActivity"
        private val TAB_TITLES = listOf("聊天", "活动", "人气", "商品")
    }

    private lateinit var binding: ActivityLiveRoomBinding
    private lateinit var player: ExoPlayer
    /**
     * Tapping another stream replaces this activity with a new room via switchToStream.
     */
    private val moreMatchesAdapter = MoreMatchesAdapter { switchToStream(it.id) }
    /**
     * Runs the countdown on the main thread; its callbacks are removed in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only when ViewPager2 first creates page 0, so calls made earlier through the null
     * reference are skipped.
     */
    private var chatFragment: LiveChatFragment? = null
    private var liveStreamId = 0
    /**
     * Null until the detail loads, so onStart does not start playback before then.
     */
    private var currentStatus: Int? = null
    private var currentMatch: Match? = null
    /**
     * Match start time in epoch millis. It is null when there is no match or the time cannot be
     * parsed, which hides the countdown and skips scheduling a reminder.
     */
    private var matchStartMillis: Long? = null
    private var isReserved = false
    /**
     * Blocks overlapping reserve and cancel requests and disables the button while one is running.
     */
    private var reservationLoading = false
    private var danmakuEnabled = true
    /**
     * Keeps increasing with each message; modulo 4 picks the row.
     */
    private var danmakuLine = 0
    private var isFullscreen = false
    /**
     * Id of the checked radio button, kept so reopening the dialog shows the current choice. It
     * starts at auto.
     */
    private var qualityId = R.id.rbAuto

    // 开播倒计时，每秒刷新
    private val countdownRunnable = object : Runnable {
        override fun run() {
            // The remaining time is clamped at zero, so a start time in the past shows 00:00:00.
            // If matchStartMillis is null the runnable returns without rescheduling. Example:
            // 3,725,000 ms left gives 3725 s and shows 01:02:05.
            val seconds = ((matchStartMillis ?: return) - System.currentTimeMillis()).coerceAtLeast(0) / 1000
            binding.tvCountdownHours.text = "%02d".format(seconds / 3600)
            binding.tvCountdownMinutes.text = "%02d".format(seconds / 60 % 60)
            binding.tvCountdownSeconds.text = "%02d".format(seconds % 60)
            // Posts itself again every second until it reaches zero.
            if (seconds > 0) handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)

        liveStreamId = intent.getIntExtra("live_stream_id", 0)
        binding.tvTitle.text = intent.getStringExtra("live_stream_title")
        Glide.with(this).load(intent.getStringExtra("cover_image").toStaticUrl()).into(binding.ivCover)

        setupPlayer()
        setupTabs()
        setupControls()
        loadRoom()
        loadMoreMatches()
        recordView()
    }

    private fun setupPlayer() {
        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        // The built-in controller is off; the custom buttons in setupControls drive the player.
        binding.playerView.useController = false
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The spinner shows only while buffering; every other state hides it.
                binding.progressLoading.isVisible = playbackState == Player.STATE_BUFFERING
            }

            override fun onRenderedFirstFrame() {
                // The cover stays over the video until the first frame is drawn.
                binding.ivCover.visibility = View.GONE
            }

            override fun onPlayerError(error: PlaybackException) {
                Log.e(TAG, "播放器错误: ${error.message}", error)
                binding.progressLoading.visibility = View.GONE
                AppToast.show(this@LiveRoomActivity, "直播加载失败，请稍后重试", Toast.LENGTH_SHORT)
            }
        })
    }

    private fun setupTabs() {
        // FragmentStateAdapter creates pages lazily, which is why chatFragment is only known after
        // page 0 is first shown.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TAB_TITLES.size

            override fun createFragment(position: Int): Fragment = when (position) {
                // A status known before the chat page exists is handed over at once (it decides the socket).
                0 -> LiveChatFragment.newInstance(liveStreamId).also { chat ->
                    chatFragment = chat
                    currentStatus?.let { chat.updateLiveStatus(it) }
                }
                1 -> LiveActivitiesFragment.newInstance(liveStreamId)
                2 -> LivePopularityFragment.newInstance(liveStreamId)
                else -> LiveProductsFragment.newInstance(liveStreamId)
            }
        }
        // The mediator replaces the layout's static tabs with one tab per page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
    }

    private fun setupControls() {
        // While fullscreen, the back button first leaves fullscreen instead of closing the room.
        binding.btnBack.setOnClickListener { if (isFullscreen) setFullscreen(false) else finish() }
        binding.btnPlayPauseCustom.setOnClickListener {
            player.playWhenReady = !player.playWhenReady
            // The icon is picked from the value just toggled.
            binding.btnPlayPauseCustom.setImageResource(if (player.playWhenReady) R.drawable.ic_pause else R.drawable.ic_play)
        }
        binding.btnFullscreenCustom.setOnClickListener { setFullscreen(!isFullscreen) }
        binding.btnPip.setOnClickListener { enterPip() }
        binding.btnShare.setOnClickListener { shareStream() }
        binding.tvQuality.setOnClickListener { showQualityDialog() }
        binding.btnDanmakuSettings.setOnClickListener {
            danmakuEnabled = !danmakuEnabled
            binding.danmakuContainer.isVisible = danmakuEnabled
            // Turning danmaku off drops the messages already on screen; while off, showDanmaku
            // returns early.
            if (!danmakuEnabled) binding.danmakuContainer.removeAllViews()
            binding.btnDanmakuSettings.alpha = if (danmakuEnabled) 1f else 0.5f
            AppToast.show(this, if (danmakuEnabled) "弹幕已开启" else "弹幕已关闭", Toast.LENGTH_SHORT)
        }
        binding.btnSubscribeNotify.setOnClickListener { toggleReservationReminder() }
        binding.rvMoreMatches.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMoreMatches.adapter = moreMatchesAdapter
        binding.btnToggleMoreMatches.setOnClickListener {
            binding.layoutMoreMatches.isVisible = !binding.layoutMoreMatches.isVisible
            // The arrow is turned 180° while the list is open.
            binding.ivMoreMatchesArrow.rotation = if (binding.layoutMoreMatches.isVisible) 180f else 0f
        }
        binding.btnSend.setOnClickListener { sendComment() }
    }

    /**
     * 加载直播详情，再加载关联比赛（倒计时、对阵、预约状态）
     */
    private fun loadRoom() {
        // A detail failure ends the coroutine, so the match is never loaded. A match failure is
        // only logged, because a stream may have no linked match.
        lifecycleScope.launch {
            try {
                applyStream(RetrofitClient.apiService.getLiveStreamDetail(liveStreamId))
            } catch (e: Exception) {
                Log.e(TAG, "加载直播间失败: ${e.message}")
                AppToast.show(this@LiveRoomActivity, "加载直播间失败", Toast.LENGTH_SHORT)
                return@launch
            }
            try {
                val response = RetrofitClient.apiService.getMatchByLiveStreamId(liveStreamId)
                // A non-success response or missing data leaves currentMatch null, so the reserve
                // button reports that there is no match.
                if (response.isSuccess()) response.actualData?.let { applyMatch(it) }
            } catch (e: Exception) {
                Log.d(TAG, "该直播没有关联比赛: ${e.message}")
            }
        }
    }

    private fun applyStream(stream: LiveStream) {
        binding.tvTitle.text = stream.title
        binding.tvHotCount.text = "${stream.actualViewerCount.formatViewerCount()}人在看"
        Glide.with(this).load(stream.coverImage.toStaticUrl()).into(binding.ivCover)
        Glide.with(this).load(stream.coverImage.toStaticUrl()).into(binding.ivUpcomingCover)
        Glide.with(this).load(stream.coverImage.toStaticUrl()).into(binding.ivEndedCover)
        // The ended overlay uses the total viewCount, while the header uses actualViewerCount.
        binding.tvEndedViewerCount.text = "${stream.viewCount.formatViewerCount()}人看过"

        val status = stream.actualLiveStatus
        // Stored before anything else here, so onStart and a chat page created later both see the
        // status.
        currentStatus = status
        binding.layoutUpcomingOverlay.isVisible = status == 0
        binding.layoutEndedOverlay.isVisible = status == 2
        binding.layoutBottomControls.isVisible = status == 1
        binding.layoutInputLive.isVisible = status == 1
        binding.layoutInputUpcoming.isVisible = status == 0
        binding.layoutInputEnded.isVisible = status == 2
        chatFragment?.updateLiveStatus(status)

        // Media is prepared only for live streams that have a URL; upcoming and ended rooms show
        // their overlays instead.
        if (status == 1 && !stream.liveUrl.isNullOrEmpty()) {
            try {
                player.setMediaItem(MediaItem.fromUri(stream.liveUrl.toStaticUrl()))
                player.prepare()
                player.playWhenReady = true
            } catch (e: Exception) {
                Log.e(TAG, "播放初始化失败", e)
                AppToast.show(this, "播放初始化失败: ${e.message}", Toast.LENGTH_SHORT)
            }
        }
        // Recorded only for logged-in users and in its own coroutine, so a failure here does not
        // affect the room.
        if (PreferenceUtil.isLoggedIn()) {
            lifecycleScope.launch {
                try {
                    RetrofitClient.apiService.addWatchHistory(AddWatchHistoryRequest(liveStreamId = liveStreamId))
                } catch (e: Exception) {
                    Log.e(TAG, "记录观看历史失败: ${e.message}")
                }
            }
        }
    }

    private suspend fun applyMatch(match: Match) {
        // 先取预约状态再展示比赛：比赛一出现即可预约，晚到的状态不会覆盖用户刚做的预约
        if (PreferenceUtil.isLoggedIn()) {
            try {
                // On failure isReserved keeps its previous value, which is false on the first
                // load.
                isReserved = RetrofitClient.apiService.getMyReservations().actualData.orEmpty().any { it.id == match.id }
            } catch (e: Exception) {
                Log.e(TAG, "加载预约状态失败: ${e.message}")
            }
        }
        currentMatch = match
        binding.tvUpcomingPlayer1.text = match.player1Name
        binding.tvUpcomingPlayer2.text = match.player2Name
        Glide.with(this).load(match.player1Avatar.toStaticUrl()).into(binding.ivUpcomingPlayer1)
        Glide.with(this).load(match.player2Avatar.toStaticUrl()).into(binding.ivUpcomingPlayer2)
        // With a null matchTime the text is the date alone after trim. That cannot match the
        // pattern, which also needs HH:mm, so the countdown stays hidden.
        val timeText = "${match.matchDate} ${match.matchTime.orEmpty()}".trim()
        binding.tvUpcomingStartTime.text = "$timeText 开播"
        binding.tvEndedTime.text = timeText
        matchStartMillis = runCatching {
            // runCatching turns a parse failure into null. SimpleDateFormat reads the time in the
            // device's default time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(timeText)?.time
        }.getOrNull()
        binding.layoutCountdown.isVisible = matchStartMillis != null
        // The countdown only runs for upcoming rooms, but the layout itself is shown whenever the
        // time parsed.
        if (currentStatus == 0) handler.post(countdownRunnable)

        renderReservation()
    }

    private fun renderReservation() {
        // The button is disabled while a request runs.
        binding.btnSubscribeNotify.isEnabled = !reservationLoading
        binding.tvSubscribeText.text = when {
            reservationLoading -> "处理中..."
            isReserved -> "已预约"
            else -> "预约提醒"
        }
        binding.ivSubscribeBell.setImageResource(if (isReserved) R.drawable.ic_bell_fill else R.drawable.ic_bell)
        // The chat page mirrors the same state so its reserve control stays in step.
        chatFragment?.updateReservationState(isReserved, reservationLoading)
    }

    /**
     * 预约 / 取消预约本场比赛，同时安排 / 取消开播提醒
     */
    fun toggleReservationReminder() {
        // Without login the user is sent to the login screen and no request is made.
        if (!PreferenceUtil.isLoggedIn()) {
            AppToast.show(this, "请先登录", Toast.LENGTH_SHORT)
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val match = currentMatch
        if (match == null) {
            AppToast.show(this, "该直播暂无可预约的比赛", Toast.LENGTH_SHORT)
            return
        }
        // A second tap while a request is running is ignored.
        if (reservationLoading) return
        reservationLoading = true
        renderReservation()
        lifecycleScope.launch {
            try {
                // The request is chosen from the state before it flips.
                val response = if (isReserved) {
                    RetrofitClient.apiService.cancelMatchReservation(match.id)
                } else {
                    RetrofitClient.apiService.reserveMatch(ReserveMatchRequest(match.id))
                }
                if (response.isSuccess()) {
                    // The state flips only on success; a failed response keeps it and just shows
                    // the server message.
                    isReserved = !isReserved
                    if (isReserved) {
                        matchStartMillis?.let {
                            // A reminder is scheduled only if the start time was parsed.
                            LiveNotificationHelper.scheduleReminder(this@LiveRoomActivity, match.id, match.title, it)
                        }
                    } else {
                        LiveNotificationHelper.cancelReminder(this@LiveRoomActivity, match.id)
                    }
                }
                // The response message is shown for both success and failure responses.
                AppToast.show(this@LiveRoomActivity, response.message ?: "操作完成", Toast.LENGTH_SHORT)
            } catch (e: Exception) {
                Log.e(TAG, "预约操作失败: ${e.message}")
                AppToast.show(this@LiveRoomActivity, "操作失败，请重试", Toast.LENGTH_SHORT)
            } finally {
                // finally clears the loading flag even after an exception, so the button is
                // enabled again.
                reservationLoading = false
                renderReservation()
            }
        }
    }

    private fun sendComment() {
        // Blank input is neither sent nor used to prompt for login.
        val content = binding.etComment.text.toString().trim()
        if (content.isEmpty()) return
        if (!PreferenceUtil.isLoggedIn()) {
            AppToast.show(this, "请先登录", Toast.LENGTH_SHORT)
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.createLiveStreamComment(liveStreamId, CommentRequest(content))
                // The input is cleared only after the request returns; on an exception the text
                // stays so the user can retry.
                binding.etComment.setText("")
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(binding.etComment.windowToken, 0)
                // The socket may have delivered the comment first; then it is already shown and floated.
                response.comment?.let { if (chatFragment?.addComment(it) == true) showDanmaku(it.content) }
            } catch (e: Exception) {
                Log.e(TAG, "发送评论失败: ${e.message}")
                AppToast.show(this@LiveRoomActivity, "发送失败，请重试", Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * 弹幕：文字从右向左飘过视频区域，分 4 行轮流显示
     */
    fun showDanmaku(text: String) {
        // Messages that arrive while danmaku is off are dropped, not queued.
        if (!danmakuEnabled) return
        val container = binding.danmakuContainer
        val textView = TextView(this).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 14f
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Rows are 24dp apart and cycle 0 to 3, so the fifth message goes back to the top row.
        // Example: at density 3, rows sit at 0, 72, 144 and 216 px.
        params.topMargin = (danmakuLine++ % 4) * (24 * resources.displayMetrics.density).toInt()
        container.addView(textView, params)
        // Starts at the right edge and ends at minus its own text width, fully past the left edge.
        // The duration is fixed at 6 s, so longer text moves faster.
        textView.translationX = container.width.toFloat()
        textView.animate()
            .translationX(-textView.paint.measureText(text))
            .setDuration(6000)
            .setInterpolator(LinearInterpolator())
            .withEndAction { container.removeView(textView) }
            .start()
    }

    /**
     * 切换到另一个直播间
     */
    fun switchToStream(streamId: Int) {
        // Only the id is passed, so the title and cover fill in after the new room loads its
        // detail. finish() keeps this room off the back stack.
        startActivity(Intent(this, LiveRoomActivity::class.java).putExtra("live_stream_id", streamId))
        finish()
    }

    private fun loadMoreMatches() {
        lifecycleScope.launch {
            try {
                // The current stream is left out; a failed request shows the "no matches" text.
                val others = RetrofitClient.apiService.getLiveStreams().actualStreams().filter { it.id != liveStreamId }
                moreMatchesAdapter.submitList(others)
                binding.tvNoMatches.isVisible = others.isEmpty()
            } catch (e: Exception) {
                Log.e(TAG, "加载更多比赛失败: ${e.message}")
                binding.tvNoMatches.visibility = View.VISIBLE
            }
        }
    }

    private fun recordView() {
        lifecycleScope.launch {
            try {
                // The request is not awaited by anything else; a failure is only logged.
                RetrofitClient.apiService.recordLiveStreamView(liveStreamId)
            } catch (e: Exception) {
                Log.e(TAG, "记录观看失败: ${e.message}")
            }
        }
    }

    private fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
        // Leaving fullscreen always forces portrait.
        requestedOrientation = if (fullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.videoContainer.layoutParams = binding.videoContainer.layoutParams.apply {
            height = if (fullscreen) ViewGroup.LayoutParams.MATCH_PARENT
            else (220 * resources.displayMetrics.density).toInt()
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // System bars are hidden only while fullscreen.
        if (fullscreen) insetsController.hide(WindowInsetsCompat.Type.systemBars())
        else insetsController.show(WindowInsetsCompat.Type.systemBars())
    }

    private fun enterPip() {
        // Picture-in-picture needs API 26; on older devices the button does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.topControlsContainer.isVisible = !isInPictureInPictureMode
        // Bottom controls come back only for a live room, the same rule applyStream uses.
        binding.layoutBottomControls.isVisible = !isInPictureInPictureMode && currentStatus == 1
    }

    private fun shareStream() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Only the title text is shared.
            putExtra(Intent.EXTRA_TEXT, binding.tvTitle.text.toString())
        }
        startActivity(Intent.createChooser(shareIntent, "分享直播"))
    }

    /**
     * 清晰度：限制播放器的最大视频尺寸，自动则清除限制
     */
    private fun showQualityDialog() {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogQualitySelectorBinding.inflate(layoutInflater)
        dialogBinding.rgQuality.check(qualityId)
        dialogBinding.rgQuality.setOnCheckedChangeListener { _, checkedId ->
            qualityId = checkedId
            // Built from the current parameters, so other track constraints are kept.
            val builder = player.trackSelectionParameters.buildUpon()
            when (checkedId) {
                // Each choice caps the video size; the else branch covers rbAuto and removes the
                // cap.
                R.id.rbUltra -> builder.setMaxVideoSize(1920, 1080)
                R.id.rbHigh -> builder.setMaxVideoSize(1280, 720)
                R.id.rbStandard -> builder.setMaxVideoSize(854, 480)
                else -> builder.clearVideoSizeConstraints()
            }
            player.trackSelectionParameters = builder.build()
            // The label copies the checked button's text.
            binding.tvQuality.text = dialogBinding.rgQuality.findViewById<RadioButton>(checkedId)?.text
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    override fun onStart() {
        super.onStart()
        // Playback resumes on return only when the room is live.
        if (currentStatus == 1) player.play()
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses whenever the activity is no longer visible.
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown callbacks are removed before the player is released; after release the
        // player cannot be used again.
        handler.removeCallbacks(countdownRunnable)
        player.release()
    }
}
