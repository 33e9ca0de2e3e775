/*
 * Shows a live room's comment list: the newest page is loaded over the REST API, older pages are
 * prepended when the user drags or pulls near the top, and pushed comments are appended from a
 * WebSocket while the stream status is 1. Comments live oldest-first in `comments`, and
 * `displayedCommentIds` filters duplicates across page loads, socket messages and `addComment`;
 * each change goes to the adapter as a new copy of the list. `stickToBottom` and `unreadCount`
 * decide whether a new comment scrolls into view or raises the unread pill. The host activity
 * calls `updateLiveStatus` and `updateReservationState`, possibly before the view exists.
 * `onDestroyView` tears down the socket and any pending reconnect.
 */
package com.fendevex.live.ui.liveroom.tabs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.databinding.FragmentLiveChatBinding
import com.fendevex.live.ui.liveroom.LiveComment
import com.fendevex.live.ui.liveroom.LiveCommentsAdapter
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/**
 * 直播间评论区 Fragment
 *
 * 包含：评论列表、直播顶部公告、预约按钮
 */
class LiveChatFragment : Fragment() {

    companion object {
        private const val ARG_LIVE_STREAM_ID = "live_stream_id"
        private const val TAG = "LiveChatFragment"

        private const val COMMENT_PAGE_SIZE = 20

        /**
         * Puts the stream id in the fragment arguments, where onCreate reads it back; the
         * arguments also survive recreation by the fragment manager.
         */
        fun newInstance(liveStreamId: Int): LiveChatFragment {
            return LiveChatFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LIVE_STREAM_ID, liveStreamId)
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so callbacks that may run after the
     * view is gone check `_binding` instead of `binding`, which would throw.
     */
    private var _binding: FragmentLiveChatBinding? = null
    private val binding get() = _binding!!

    private lateinit var adapter: LiveCommentsAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Kept in display order with the newest comment last, so index comments.size - 1 is the bottom
     * of the list.
     */
    private val comments = mutableListOf<LiveComment>()
    private var liveStreamId: Int = 0
    private var unreadCount = 0
    private var commentWebSocket: WebSocket? = null
    /**
     * Null until updateLiveStatus is first called; only the value 1 allows the comment socket.
     */
    private var currentLiveStatus: Int? = null
    private var reconnectRunnable: Runnable? = null
    /**
     * Goes up by one per scheduled reconnect, capped at 5, and resets on a successful open or on
     * disconnect; it sets the back-off delay.
     */
    private var reconnectAttempts = 0
    /**
     * Last page loaded from the API, 0 before the first load; the next history request asks for
     * this plus one.
     */
    private var currentCommentPage = 0
    private var hasMoreComments = false
    private var isLoadingMoreComments = false
    private val displayedCommentIds = mutableSetOf<Int>()
    /**
     * True while the user follows the newest comment; new comments then scroll into view instead
     * of counting as unread.
     */
    private var stickToBottom = true
    /**
     * Gate for history requests that are not user-initiated; it closes when a request starts and
     * opens again once the list leaves the top, when a request fails, or before an autofill.
     */
    private var canRequestHistory = true
    private var pullStartY = 0f
    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    /**
     * A read timeout of 0 disables OkHttp's read timeout so an idle socket stays open, while a
     * ping every 20 seconds keeps the link alive and detects a dead one.
     */
    private val webSocketClient = OkHttpClient.Builder()
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .pingInterval(20, TimeUnit.SECONDS)
        .build()

    private val shouldConnectComments: Boolean
        get() = currentLiveStatus == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveStreamId = arguments?.getInt(ARG_LIVE_STREAM_ID) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        loadComments()
        // Connects only if a status of 1 was stored before the view existed; the replay on the
        // next line then calls connectCommentWebSocket again, which returns at once because a
        // socket is already set.
        if (shouldConnectComments) {
            connectCommentWebSocket()
        }
        // Replays a status that arrived before the view existed, so the announcement banners match
        // it.
        currentLiveStatus?.let { updateLiveStatus(it) }
        setupReservationButton()
        setupNewMessagePill()
    }

    private fun setupRecyclerView() {
        adapter = LiveCommentsAdapter()
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvChat.layoutManager = layoutManager
        binding.rvChat.adapter = adapter
        // Older history has three triggers: a drag starting near the top, an upward scroll
        // reaching the top, and the touch pull below; loadMoreComments drops repeats while a
        // request is in flight.
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isNearTop()) {
                    loadMoreComments(userInitiated = true)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any upward scroll detaches from the bottom; reaching the bottom again
                // re-attaches and clears the unread count.
                if (dy < 0 && stickToBottom) {
                    stickToBottom = false
                }
                if (!isNearTop()) {
                    canRequestHistory = true
                }
                if (dy < 0 && isNearTop()) {
                    loadMoreComments(userInitiated = true)
                }
                if (isAtBottom()) {
                    stickToBottom = true
                    unreadCount = 0
                    updateNewMessagePill()
                }
            }
        })
        // A finger pull of more than 24 dp near the top loads history even when the list cannot
        // scroll further and onScrolled does not fire; returning false leaves normal touch
        // handling to the RecyclerView.
        binding.rvChat.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> pullStartY = event.y
                MotionEvent.ACTION_MOVE -> {
                    if (event.y - pullStartY > dp(24) && isNearTop()) {
                        loadMoreComments(userInitiated = true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pullStartY = 0f
            }
            false
        }
    }

    private fun loadComments() {
        // Clears the id set and the paging flags first; the ids from page 1 are added back once
        // the response arrives.
        resetCommentPagination()
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getLiveStreamComments(
                    liveStreamId,
                    page = 1,
                    pageSize = COMMENT_PAGE_SIZE
                )
                response.comments.forEach { displayedCommentIds.add(it.id) }
                comments.clear()
                // The page is reversed before display, so the order used here matches live
                // comments appended at the end.
                comments.addAll(response.comments.reversed())
                updateCommentPaginationState(1, response.page, response.pageSize, response.comments.size, response.total)
                adapter.submitList(comments.toList())
                updateHistoryLoadMoreView()
                if (comments.isNotEmpty()) {
                    // Scrolls without animation so the first page opens on the newest comment.
                    scrollToBottom(animated = false)
                }
                // If page 1 does not fill the screen, no scroll can occur to trigger history, so
                // more pages are fetched automatically.
                maybeAutofillHistory()
                Log.d(TAG, "加载了 ${comments.size} 条评论，hasMore=$hasMoreComments")
            } catch (e: Exception) {
                Log.e(TAG, "加载评论失败: ${e.message}")
            }
        }
    }

    private fun loadMoreComments(userInitiated: Boolean = false) {
        if (!hasMoreComments || isLoadingMoreComments || (!userInitiated && !canRequestHistory)) {
            return
        }
        // Records the first visible position and its top offset. After N older comments are
        // prepended, the same item sits at anchor + N. Example: anchor 3, offset -10 and 20 older
        // comments give position 23 with offset -10, so the comment under the user's eye stays
        // put.
        val anchorPosition = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val anchorOffset = binding.rvChat.getChildAt(0)?.top ?: 0
        val nextPage = currentCommentPage + 1
        canRequestHistory = false
        isLoadingMoreComments = true
        updateHistoryLoadMoreView()
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getLiveStreamComments(
                    liveStreamId,
                    page = nextPage,
                    pageSize = COMMENT_PAGE_SIZE
                )
                // Reverses the page into display order and drops comments already shown, such as
                // items overlapping an earlier page.
                val olderComments = response.comments
                    .asReversed()
                    .filterNot { displayedCommentIds.contains(it.id) }
                // Paging is updated from the full returned count, not the filtered list, so a page
                // made only of duplicates still advances currentCommentPage.
                updateCommentPaginationState(
                    requestedPage = nextPage,
                    returnedPage = response.page,
                    returnedPageSize = response.pageSize,
                    returnedCount = response.comments.size,
                    total = response.total
                )
                if (olderComments.isNotEmpty()) {
                    olderComments.forEach { displayedCommentIds.add(it.id) }
                    comments.addAll(0, olderComments)
                    // The scroll waits for the submitList callback so the anchor positions apply
                    // to the list that already holds the prepended comments.
                    adapter.submitList(comments.toList()) {
                        layoutManager.scrollToPositionWithOffset(
                            anchorPosition + olderComments.size,
                            anchorOffset
                        )
                    }
                    Log.d(TAG, "追加加载历史评论 ${olderComments.size} 条，当前 ${comments.size} 条")
                } else {
                    updateHistoryLoadMoreView()
                }
            } catch (e: Exception) {
                Log.e(TAG, "加载更多评论失败: ${e.message}")
                // Reopens the gate so the user can try again; currentCommentPage is unchanged, so
                // the retry asks for the same page.
                canRequestHistory = true
            } finally {
                isLoadingMoreComments = false
                updateHistoryLoadMoreView()
                maybeAutofillHistory()
            }
        }
    }

    private fun maybeAutofillHistory() {
        val currentBinding = _binding ?: return
        // Posted so the check runs after the latest list is laid out; the binding is checked again
        // inside because the view may be destroyed before the post runs.
        currentBinding.rvChat.post {
            if (_binding == null) return@post
            if (!hasMoreComments || isLoadingMoreComments) return@post
            // Acts only when the list can scroll in neither direction, that is, when the content
            // is shorter than the view.
            if (currentBinding.rvChat.canScrollVertically(-1) || currentBinding.rvChat.canScrollVertically(1)) return@post
            canRequestHistory = true
            loadMoreComments(userInitiated = true)
        }
    }

    private fun connectCommentWebSocket() {
        // Outside status 1, closes any open socket instead; a non-null socket means one is already
        // open or opening, so repeated calls open only one.
        if (!shouldConnectComments) {
            disconnectCommentWebSocket()
            Log.d(TAG, "非直播中，跳过评论 WebSocket")
            return
        }
        if (commentWebSocket != null) return
        reconnectRunnable?.let { mainHandler.removeCallbacks(it) }
        reconnectRunnable = null

        val request = Request.Builder()
            .url(buildCommentWebSocketUrl())
            .build()
        // OkHttp calls these listeners on its own threads. Each one moves to the main thread
        // through mainHandler and checks that the socket is still commentWebSocket, so events from
        // a replaced or closed socket are ignored.
        commentWebSocket = webSocketClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                mainHandler.post {
                    if (commentWebSocket !== webSocket) return@post
                    reconnectAttempts = 0
                    Log.d(TAG, "评论 WebSocket 已连接")
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Parses off the main thread; a message that fails to parse is logged and dropped.
                val comment = runCatching { gson.fromJson(text, LiveComment::class.java) }.getOrNull()
                if (comment == null) {
                    Log.w(TAG, "忽略无法解析的评论 WebSocket 消息: $text")
                    return
                }
                mainHandler.post {
                    // Also drops the comment if the view is gone, the stream is no longer live, or
                    // its id was already shown.
                    if (_binding == null || commentWebSocket !== webSocket || !shouldConnectComments) return@post
                    if (displayedCommentIds.contains(comment.id)) return@post
                    displayedCommentIds.add(comment.id)
                    comments.add(comment)
                    adapter.submitList(comments.toList())
                    showDanmaku(comment.content)
                    onCommentsAdded(1)
                    Log.d(TAG, "WebSocket 收到新评论: ${comment.id}")
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "评论 WebSocket 断开: ${t.message}")
                mainHandler.post {
                    // Failure and close both clear the field and schedule a reconnect. After
                    // disconnectCommentWebSocket nulls the field, this identity check fails, so an
                    // intentional close never reconnects.
                    if (commentWebSocket !== webSocket) return@post
                    commentWebSocket = null
                    scheduleCommentWebSocketReconnect()
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.d(TAG, "评论 WebSocket 已关闭: $code $reason")
                mainHandler.post {
                    if (commentWebSocket !== webSocket) return@post
                    commentWebSocket = null
                    scheduleCommentWebSocketReconnect()
                }
            }
        })
    }

    private fun buildCommentWebSocketUrl(): String {
        val baseUrl = (System.getProperty("api.base.url") ?: "https://api.live-app.example/")
            .replaceFirst("https://", "wss://")
            .replaceFirst("http://", "ws://")
            .trimEnd('/')
        return "$baseUrl/api/ws/live-streams/$liveStreamId/comments"
    }

    private fun scheduleCommentWebSocketReconnect() {
        mainHandler.post {
            // Skips the reconnect if the view is gone or the stream is no longer live.
            if (_binding == null || !shouldConnectComments) return@post
            reconnectRunnable?.let { mainHandler.removeCallbacks(it) }
            // With attempts 0, 1, 2, 3 and 4 the delays are 3, 6, 9, 12 and 15 seconds; attempts
            // stops at 5, so every later delay stays at 15 seconds.
            val delay = ((reconnectAttempts + 1) * 3000L).coerceAtMost(15000L)
            reconnectAttempts = (reconnectAttempts + 1).coerceAtMost(5)
            reconnectRunnable = Runnable {
                connectCommentWebSocket()
            }
            mainHandler.postDelayed(reconnectRunnable!!, delay)
        }
    }

    private fun disconnectCommentWebSocket() {
        reconnectRunnable?.let { mainHandler.removeCallbacks(it) }
        reconnectRunnable = null
        reconnectAttempts = 0
        // Sends close code 1000 for a normal closure; the field is nulled right after, so the
        // listener ignores the later onClosed.
        commentWebSocket?.close(1000, "leaving live room")
        commentWebSocket = null
    }

    fun updateLiveStatus(status: Int) {
        // The status is stored even without a view, so onViewCreated can replay it.
        currentLiveStatus = status
        val currentBinding = _binding ?: return
        // 0 shows the upcoming banner and 2 the ended banner; any other value shows the live
        // banner.
        when (status) {
            0 -> {
                currentBinding.layoutAnnouncementLive.visibility = View.GONE
                currentBinding.layoutAnnouncementEnded.visibility = View.GONE
                currentBinding.layoutAnnouncementUpcoming.visibility = View.VISIBLE
            }
            2 -> {
                currentBinding.layoutAnnouncementLive.visibility = View.GONE
                currentBinding.layoutAnnouncementEnded.visibility = View.VISIBLE
                currentBinding.layoutAnnouncementUpcoming.visibility = View.GONE
            }
            else -> {
                currentBinding.layoutAnnouncementLive.visibility = View.VISIBLE
                currentBinding.layoutAnnouncementEnded.visibility = View.GONE
                currentBinding.layoutAnnouncementUpcoming.visibility = View.GONE
            }
        }
        // Only exactly 1 opens the socket, so any other value shows the live banner but still
        // disconnects.
        if (status == 1) {
            connectCommentWebSocket()
        } else {
            disconnectCommentWebSocket()
        }
    }

    /**
     * Loading disables the button and shows the processing text; the color, background and bell
     * icon depend only on isReserved.
     */
    fun updateReservationState(isReserved: Boolean, loading: Boolean = false) {
        val currentBinding = _binding ?: return
        currentBinding.btnChatReserve.isEnabled = !loading
        currentBinding.tvChatReserveText.text = when {
            loading -> "处理中..."
            isReserved -> "已预约"
            else -> "预约提醒"
        }
        val tintColor = if (isReserved) 0xFF3B82F6.toInt() else 0xFF111827.toInt()
        currentBinding.tvChatReserveText.setTextColor(tintColor)
        currentBinding.btnChatReserve.setBackgroundResource(
            if (isReserved) R.drawable.bg_btn_live_reminder_reserved
            else R.drawable.bg_btn_live_reminder
        )
        currentBinding.ivChatReserveBell.setImageResource(
            if (isReserved) R.drawable.ic_bell_fill
            else R.drawable.ic_bell
        )
        currentBinding.ivChatReserveBell.setColorFilter(tintColor)
    }

    /**
     * Returns false and changes nothing for an id already shown. Unlike the socket path, it shows
     * no danmaku. It uses the lateinit adapter, so it needs setupRecyclerView to have run first.
     */
    fun addComment(comment: LiveComment): Boolean {
        if (displayedCommentIds.contains(comment.id)) return false
        displayedCommentIds.add(comment.id)
        comments.add(comment)
        adapter.submitList(comments.toList())
        onCommentsAdded(1)
        return true
    }

    private fun onCommentsAdded(count: Int) {
        if (stickToBottom || isAtBottom()) {
            stickToBottom = true
            unreadCount = 0
            updateNewMessagePill()
            scrollToBottom(animated = true)
        } else {
            // Unread count stops at 99, which the pill shows as "99+".
            unreadCount = (unreadCount + count).coerceAtMost(99)
            updateNewMessagePill()
        }
    }

    private fun isAtBottom(): Boolean {
        if (comments.isEmpty()) return true
        // NO_POSITION (-1) when no item is fully visible, which counts as not at the bottom unless
        // the list is empty.
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        return lastVisible >= comments.size - 1
    }

    private fun isNearTop(): Boolean {
        if (comments.isEmpty()) return false
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (firstVisible > 0) return false
        val firstChild = binding.rvChat.getChildAt(0) ?: return true
        // The first item counts as near the top when its top is at most 36 raw pixels above the
        // list edge, not 36 dp; without a child view it counts as near.
        return firstChild.top >= -36
    }

    private fun scrollToBottom(animated: Boolean) {
        if (comments.isEmpty()) return
        if (animated) {
            binding.rvChat.smoothScrollToPosition(comments.size - 1)
        } else {
            binding.rvChat.scrollToPosition(comments.size - 1)
        }
    }

    private fun setupNewMessagePill() {
        binding.btnNewMessages.setOnClickListener {
            stickToBottom = true
            unreadCount = 0
            updateNewMessagePill()
            scrollToBottom(animated = true)
        }
    }

    private fun updateNewMessagePill() {
        // Hidden whenever the user follows the bottom or has nothing unread.
        if (unreadCount <= 0 || stickToBottom) {
            binding.btnNewMessages.visibility = View.GONE
            return
        }
        binding.btnNewMessages.text = "${if (unreadCount >= 99) "99+" else unreadCount.toString()} 条新消息"
        binding.btnNewMessages.visibility = View.VISIBLE
    }

    private fun updateHistoryLoadMoreView() {
        val currentBinding = _binding ?: return
        currentBinding.layoutHistoryLoading.visibility = if (isLoadingMoreComments) View.VISIBLE else View.GONE
    }

    private fun updateCommentPaginationState(
        requestedPage: Int,
        returnedPage: Int,
        returnedPageSize: Int,
        returnedCount: Int,
        total: Int
    ) {
        // Uses the server's page and size when they are positive, else the requested page and
        // COMMENT_PAGE_SIZE.
        currentCommentPage = if (returnedPage > 0) returnedPage else requestedPage
        val pageSize = if (returnedPageSize > 0) returnedPageSize else COMMENT_PAGE_SIZE
        // With total 45 and size 20, page 2 gives 40 < 45, so more remain; page 3 gives 60, so
        // none. Without a total, more remain only when a full page of 20 came back.
        hasMoreComments = if (total > 0) {
            currentCommentPage * pageSize < total
        } else {
            returnedCount == COMMENT_PAGE_SIZE
        }
        Log.d(
            TAG,
            "评论分页状态: requestedPage=$requestedPage, page=$currentCommentPage, pageSize=$pageSize, returned=$returnedCount, total=$total, hasMore=$hasMoreComments"
        )
    }

    private fun resetCommentPagination() {
        currentCommentPage = 0
        hasMoreComments = false
        isLoadingMoreComments = false
        canRequestHistory = true
        displayedCommentIds.clear()
        updateHistoryLoadMoreView()
    }

    /**
     * Truncates to whole pixels; 24 dp at density 2.75 gives 66.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun setupReservationButton() {
        // 预约状态由 Activity 管理
        binding.btnChatReserve.setOnClickListener {
            (activity as? LiveRoomActivity)?.toggleReservationReminder()
        }
    }

    private fun showDanmaku(text: String) {
        (activity as? LiveRoomActivity)?.showDanmaku(text)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disconnects before clearing the binding; pending posted callbacks then find a null
        // binding or a mismatched socket and return.
        disconnectCommentWebSocket()
        _binding = null
    }
}
