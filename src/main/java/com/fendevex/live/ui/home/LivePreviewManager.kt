/*
 * Plays a muted, auto-started video preview for the live stream card nearest the vertical middle
 * of the screen in a scrolling list. Setup, data updates, leaving for and returning from a live
 * room, and teardown each reschedule or stop a single delayed selection pass on the main thread.
 * That pass picks a visible card and attaches the one shared ExoPlayer to that card's TextureView.
 * A broadcast and a stored preference can turn previews on or off, with a Wi-Fi-only mode as the
 * default case.
 */
package com.fendevex.live.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.TextureView
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.ui.home.adapter.LiveStreamAdapter
import com.fendevex.live.utils.PreferenceUtil

/**
 * 滑动中间位置自动视频预览管理器。
 *
 * 用法：
 *   val previewManager = LivePreviewManager { ExoPlayer.Builder(requireContext()).build() }
 *   previewManager.attachViews(nestedScrollView, recyclerView)
 *   // 数据加载完成后：
 *   previewManager.onStreamsUpdated(streams)
 *   // 进入直播间前：
 *   previewManager.releaseForLiveRoom()
 *   // 从直播间返回后：
 *   previewManager.resumeIfNeeded()
 *   // Fragment.onDestroyView：
 *   previewManager.release()
 */
class LivePreviewManager(
    /** 延迟构造，首次使用时才创建 ExoPlayer */
    private val exoPlayerFactory: () -> ExoPlayer,
) {
    companion object {
        private const val TAG = "LivePreviewManager"
        /**
         * Delay after onStreamsUpdated, giving the list time to lay out its new items before a
         * card is picked.
         */
        private const val FIRST_PLAY_DELAY_MS = 400L
        /**
         * Longer delay used by resumeIfNeeded and by the mode-change broadcast, while the list
         * re-lays out.
         */
        private const val RESUME_DELAY_MS = 600L
        /**
         * Debounce window: a card is picked only after 300 ms pass with no further vertical scroll
         * change.
         */
        private const val SCROLL_SETTLE_DELAY_MS = 300L
        /**
         * The receiver registered in attachViews listens for this action and rechecks
         * canAutoPreview.
         */
        const val ACTION_AUTO_PREVIEW_MODE_CHANGED =
            "com.fendevex.live.action.AUTO_PREVIEW_MODE_CHANGED"
    }

    /** 懒初始化：第一次真正调用时才创建 ExoPlayer */
    val exoPlayer: ExoPlayer by lazy {
        // Every preview starts muted because volume is set to 0 once, when the player is first
        // built.
        exoPlayerFactory().apply {
            volume = 0f
            addListener(object : Player.Listener {
                // On any playback error the card is hidden and activeStreamId goes back to -1. The
                // same stream can then be activated again by a later selection pass.
                override fun onPlayerError(error: PlaybackException) {
                    Log.w(TAG, "${error.message}")
                    activeTextureView?.visibility = View.GONE
                    activeTextureView = null
                    activeStreamId = -1
                }
            })
        }
    }

    private var nestedScrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var autoPreviewReceiver: BroadcastReceiver? = null
    private var receiverContext: Context? = null

    /** 当前正在播放的房间ID */
    var activeStreamId: Int = -1
        private set

    /** 当前正在播放的 TextureView */
    private var activeTextureView: TextureView? = null

    /** 最新的直播流列表（用于在 resume 时重建预览） */
    var lastStreams: List<LiveStream> = emptyList()
        private set

    /**
     * Bound to the main looper, so every delayed selection pass runs on the UI thread that owns
     * the views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the single pending selection pass. Every path that schedules a new one cancels this
     * first, so at most one is ever queued.
     */
    private var settleRunnable: Runnable? = null

    /**
     * 依附 NestedScrollView 和 RecyclerView 的滚动监听。
     * @param onScroll 原始滚动回调
     */
    fun attachViews(
        nsv: NestedScrollView,
        rv: RecyclerView,
        onScroll: (() -> Unit)? = null,
    ) {
        nestedScrollView = nsv
        recyclerView = rv
        // Registration is skipped if a receiver already exists, so calling attachViews again does
        // not register twice.
        registerAutoPreviewReceiver(rv.context)
        // This replaces any scroll listener already set on the view, which is why the caller's own
        // callback is passed in and forwarded.
        nsv.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                onScroll?.invoke()
                // Only vertical movement counts; a change that leaves scrollY the same neither
                // stops nor reschedules the preview.
                if (scrollY != oldScrollY) onScrollChanged()
            },
        )
    }

    /** 数据加载完成后调用，延迟播放第一个可见中间房间 */
    fun onStreamsUpdated(streams: List<LiveStream>) {
        lastStreams = streams
        settleRunnable?.let { handler.removeCallbacks(it) }
        handler.postDelayed(Runnable { playOnScrollEnd() }.also { settleRunnable = it }, FIRST_PLAY_DELAY_MS)
    }

    /** 进入直播间前调用：停止预览并清除媒体项 */
    fun releaseForLiveRoom() {
        deactivate()
        Log.d(TAG, "")
    }

    /** 从直播间返回时调用：延迟等 RecyclerView 重新布局后重新预览 */
    fun resumeIfNeeded() {
        // With no data there is nothing to rebuild, so no pass is scheduled.
        if (lastStreams.isEmpty()) return
        settleRunnable?.let { handler.removeCallbacks(it) }
        handler.postDelayed(Runnable { playOnScrollEnd() }.also { settleRunnable = it }, RESUME_DELAY_MS)
    }

    /**
     * 取消待执行的预览，停止当前预览并清除 ExoPlayer 的媒体项。
     */
    fun deactivate() {
        settleRunnable?.let { handler.removeCallbacks(it) }
        settleRunnable = null
        stopCurrentPreview()
        // Besides stopping, this drops the media item. A later activateStream must therefore set a
        // new one, which it always does.
        exoPlayer.clearMediaItems()
    }

    /**
     * 释放所有资源。
     * onDestroyView 时调用。
     */
    fun release() {
        settleRunnable?.let { handler.removeCallbacks(it) }
        settleRunnable = null
        // Player calls are wrapped so that a failure still lets the receiver be unregistered and
        // the view references cleared below.
        try {
            activeTextureView?.let {
                exoPlayer.clearVideoTextureView(it)
                it.visibility = View.GONE
            }
            activeTextureView = null
            activeStreamId = -1
            exoPlayer.stop()
            // 清除 player 上的媒体项并释放播放器
            exoPlayer.clearMediaItems()
            exoPlayer.release()
        } catch (e: Exception) {
            Log.w(TAG, "release error: ${e.message}")
        }
        unregisterAutoPreviewReceiver()
        nestedScrollView = null
        recyclerView = null
    }

    /** 仅当 holder 回收时，如果恰好是当前播放项，才停止预览 */
    fun onViewHolderRecycled(streamId: Int, textureView: TextureView) {
        // Both the id and the exact TextureView must match. Recycling a different holder, or this
        // stream bound to another view, leaves playback alone.
        if (activeStreamId == streamId && activeTextureView == textureView) {
            try {
                exoPlayer.clearVideoTextureView(textureView)
            } catch (_: Exception) {}
            textureView.visibility = View.GONE
            activeTextureView = null
            activeStreamId = -1
            // Only stop is called here, so the media item stays set, unlike deactivate.
            exoPlayer.stop()
            Log.d(TAG, "" + streamId)
        }
    }

    private fun onScrollChanged() {
        // Each scroll step stops the current preview and restarts the timer. Continuous scrolling
        // therefore keeps the preview off until scrolling pauses for 300 ms.
        settleRunnable?.let { handler.removeCallbacks(it) }
        stopCurrentPreview()
        val r = Runnable { playOnScrollEnd() }
        settleRunnable = r
        handler.postDelayed(r, SCROLL_SETTLE_DELAY_MS)
    }

    fun playOnScrollEnd() {
        val rv = recyclerView ?: return
        // With previews disabled by mode or network, the pass stops playback but keeps the media
        // item and pending state untouched.
        if (!canAutoPreview(rv.context)) {
            stopCurrentPreview()
            return
        }
        // 只处理有效直播流
        val liveStreams = lastStreams.filter { it.actualLiveStatus == 1 && !it.liveUrl.isNullOrEmpty() }
        if (liveStreams.isEmpty()) {
            // 连可播放流都没有，停止播放
            deactivate()
            return
        }

        val screenHeight = rv.context.resources.displayMetrics.heightPixels
        // Example: a display 1920 px high gives a center of 960, compared against each card's
        // visible-rect midpoint.
        val viewportCenterY = screenHeight / 2f

        data class Candidate(
            val stream: LiveStream,
            val holder: LiveStreamAdapter.ViewHolder,
            val screenMidY: Float,
            val dist: Float,
        )

        val candidates = mutableListOf<Candidate>()
        val vRect = android.graphics.Rect()

        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i) ?: continue
            val holder = rv.getChildViewHolder(child) as? LiveStreamAdapter.ViewHolder ?: continue
            val stream = holder.currentStream ?: continue
            if (stream.actualLiveStatus != 1 || stream.liveUrl.isNullOrEmpty()) continue

            // 只有在可播放列表中的 stream 才作为候选
            if (!liveStreams.any { it.id == stream.id }) continue

            child.getGlobalVisibleRect(vRect)
            val midY = (vRect.top + vRect.bottom) / 2f
            candidates.add(Candidate(stream, holder, midY, kotlin.math.abs(midY - viewportCenterY)))
        }

        // When no bound card qualifies, the current state is left as is.
        if (candidates.isEmpty()) return

        val best = candidates.minByOrNull { it.dist } ?: return

        // 收集所有接近视口中心的候选项（距离差在 20dp 内），
        // 在这些候选中选观看人数最高的。
        val proximityDp = 20
        val proximityPx = proximityDp * rv.context.resources.displayMetrics.density
        // Example: density 3 gives 60 px. With midpoints 940 (best, dist 20) and 900, the gap of
        // 40 is under 60, so both are kept.
        val nearCenter = candidates.filter { kotlin.math.abs(it.screenMidY - best.screenMidY) < proximityPx }
        // Among near-center cards, the highest actualViewerCount wins, so in the example above the
        // 900 card can beat the closer one.
        val chosen = nearCenter.maxByOrNull { it.stream.actualViewerCount } ?: best

        activateStream(chosen.stream, chosen.holder)
    }

    /** 激活预览播放 */
    private fun activateStream(stream: LiveStream, holder: LiveStreamAdapter.ViewHolder) {
        val rawUrl = stream.liveUrl ?: return
        val fullUrl = resolveUrl(rawUrl)

        // 同一个流且已在播放中，跳过避免重复激活
        if (activeStreamId == stream.id && exoPlayer.isPlaying) {
            Log.d(TAG, "▶️ 已在预览 streamId=${stream.id}，跳过重复激活")
            return
        }

        Log.d(TAG, "${stream.id}, url=$fullUrl")

        // 停止之前的 TextureView
        activeTextureView?.let {
            // The old surface is detached and hidden before the new one is bound, so only one card
            // ever shows video.
            try { exoPlayer.clearVideoTextureView(it) } catch (_: Exception) {}
            it.visibility = View.GONE
        }

        // 激活新的 TextureView
        val tv = holder.getPreviewTextureView()
        tv.visibility = View.VISIBLE

        exoPlayer.setVideoTextureView(tv)

        val mediaItem = MediaItem.fromUri(fullUrl)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()

        // These are set only after play is requested. The error listener resets them if playback
        // later fails.
        activeStreamId = stream.id
        activeTextureView = tv
    }

    /** 停止当前预览 */
    private fun stopCurrentPreview() {
        activeTextureView?.let {
            try { exoPlayer.clearVideoTextureView(it) } catch (_: Exception) {}
            it.visibility = View.GONE
        }
        activeTextureView = null
        activeStreamId = -1
        try { exoPlayer.stop() } catch (_: Exception) {}
    }

    private fun registerAutoPreviewReceiver(context: Context) {
        if (autoPreviewReceiver != null) return
        // The application context is used so the receiver does not hold the hosting view's
        // context. release must still call unregister.
        val appContext = context.applicationContext
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != ACTION_AUTO_PREVIEW_MODE_CHANGED) return
                if (canAutoPreview(context)) {
                    resumeIfNeeded()
                } else {
                    stopCurrentPreview()
                }
            }
        }
        receiverContext = appContext
        autoPreviewReceiver = receiver
        val filter = IntentFilter(ACTION_AUTO_PREVIEW_MODE_CHANGED)
        // On API 33 and above the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(receiver, filter)
        }
    }

    private fun unregisterAutoPreviewReceiver() {
        val ctx = receiverContext ?: return
        val receiver = autoPreviewReceiver ?: return
        try {
            ctx.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Log.w(TAG, "unregister auto preview receiver error: ${e.message}")
        } finally {
            // Cleared even when unregistering throws, so a later attachViews can register again.
            receiverContext = null
            autoPreviewReceiver = null
        }
    }

    private fun canAutoPreview(context: Context): Boolean {
        // Any stored mode other than "always" or "never" falls back to Wi-Fi only.
        return when (PreferenceUtil.getAutoPreviewMode()) {
            "always" -> true
            "never" -> false
            else -> isWifiConnected(context)
        }
    }

    private fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // False when the service, the active network or its capabilities are missing. Otherwise
        // true only if the active network has Wi-Fi transport.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * 外部调用：在有新的直播数据时更新 lastStreams
     */
    fun updateStreams(streams: List<LiveStream>) {
        // Unlike onStreamsUpdated, this only replaces the list and schedules no pass.
        lastStreams = streams
    }

    private fun resolveUrl(raw: String): String {
        return when {
            // Absolute http and https URLs are passed through unchanged.
            raw.startsWith("http://") || raw.startsWith("https://") -> raw
            raw.startsWith("") || raw.startsWith("") -> raw
            else -> "https://api.liveapp.example/".trimEnd('/') + "/" + raw.trimStart('/')
        }
    }
}
