/*
 * Runs the home screen's recommended tab: a banner carousel above a two-column grid of live
 * streams, fed by a HomeViewModel shared with the parent fragment and a reservations view model
 * shared with the activity. loadData asks both view models for fresh data, and the LiveData
 * observers push the results into the adapters, the empty or error view and the preview manager.
 * Scrolling the outer NestedScrollView near its bottom asks for the next page, keyed by the last
 * stream id. A touch on the carousel pauses auto-advance and turns off the parent HomeFragment's
 * paging until shortly after the gesture ends. onDestroyView tears down every view-bound piece and
 * clears the binding.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.exoplayer2.ExoPlayer
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.Carousel
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.databinding.FragmentRecommendTabBinding
import com.fendevex.live.ui.home.adapter.CarouselAdapter
import com.fendevex.live.ui.home.adapter.LiveStreamAdapter
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.utils.showToast

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class RecommendTabFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, and binding throws a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentRecommendTabBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: HomeViewModel
    private lateinit var reservationsViewModel: MyReservationsViewModel
    private lateinit var liveStreamAdapter: LiveStreamAdapter
    /**
     * Created once per view and released in onDestroyView; it gets a lambda that builds an
     * ExoPlayer from the current context rather than a ready player.
     */
    private var previewManager: LivePreviewManager? = null

    /**
     * Runs both the auto-advance runnable and restoreHomePagingRunnable on the main thread, so
     * removeCallbacks on this handler cancels either one.
     */
    private val carouselHandler = Handler(Looper.getMainLooper())
    private var carouselRunnable: Runnable? = null
    /**
     * Follows the pager's position, whether a user swipe or an auto-advance changed it, so the
     * next tick moves on from the page now shown.
     */
    private var currentCarouselPage = 0
    /**
     * Stops the touch listeners from being added again each time carousels are emitted;
     * onDestroyView resets it so a new view gets its own listeners.
     */
    private var carouselGestureGuardBound = false
    /**
     * Posted 180 ms after a carousel gesture ends, so the home pager does not take over the end of
     * a horizontal swipe.
     */
    private val restoreHomePagingRunnable = Runnable {
        (parentFragment as? HomeFragment)?.setHomePagingEnabled(true)
    }

    /**
     * Null means no status filter; otherwise it holds the string sent by the chosen chip.
     */
    private var selectedStatus: String? = null

    companion object {

        fun newInstance(): RecommendTabFragment {
            return RecommendTabFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecommendTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the parent fragment so that fragment and this tab share one HomeViewModel; the
        // reservations model is scoped to the activity instead.
        viewModel = ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
        reservationsViewModel = ViewModelProvider(requireActivity()).get(MyReservationsViewModel::class.java)
        previewManager = LivePreviewManager { ExoPlayer.Builder(requireContext()).build() }

        // Order matters: initViews creates liveStreamAdapter, which the observers use, and
        // loadData runs last so results reach observers that are already registered.
        initViews()
        initObservers()
        loadData()
    }

    private fun initViews() {
        // 设置下拉刷新
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        // The spinner is turned off by the liveStreams or error observer, not here.
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }

        // 初始化 RecyclerView
        liveStreamAdapter = LiveStreamAdapter(
            onStreamClick = { stream -> handleStreamClick(stream) },
            onReminderClick = { stream -> handleReminderClick(stream) },
            isReserved = { stream ->
                reservationsViewModel.matches.value?.any { it.liveStreamId == stream.id } == true
            },
            onRequestMore = { stream ->
                viewModel.loadMoreLiveStreamsIfNeeded(stream.id)
            },
            previewManager = previewManager
        )

        // Nested scrolling is off so the outer NestedScrollView scrolls the whole page as one
        // unit, and that is why paging reads that scroll view rather than the RecyclerView.
        binding.rvLiveStreams.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = liveStreamAdapter
            isNestedScrollingEnabled = false
        }

        // 监听滚动事件实现分页加载
        setupLoadMore()
        // This runs on every layout pass, so the views are attached again each time; child 0 is
        // SwipeRefreshLayout's own spinner, so the NestedScrollView is child 1.
        val previewLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val scrollView = binding.root.getChildAt(1) as? NestedScrollView ?: return@OnGlobalLayoutListener
            // Each time the preview manager invokes this callback, the page also checks whether it
            // is close enough to the bottom to load more.
            previewManager?.attachViews(scrollView, binding.rvLiveStreams) {
                maybeLoadMoreFromScroll(scrollView)
            }
        }
        // The listener is added while the root is attached and removed when it detaches, so it
        // does not outlive the view.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalLayoutListener(previewLayoutListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(previewLayoutListener)
            }
        })

        // 状态筛选
        setupStatusFilter()

        // 刷新按钮
        binding.btnRefresh.setOnClickListener {
            loadData()
        }
    }

    private fun initObservers() {
        // 轮播图数据
        viewModel.carousels.observe(viewLifecycleOwner) { carousels ->
            setupCarousels(carousels)
        }

        // 直播源数据
        viewModel.liveStreams.observe(viewLifecycleOwner) { streams ->
            binding.swipeRefresh.isRefreshing = false
            // Passes the list to the adapter first; the visibility switch below only decides which
            // of the two views is shown.
            liveStreamAdapter.submitList(streams)

            // 显示空状态
            if (streams.isEmpty()) {
                binding.rvLiveStreams.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.rvLiveStreams.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                previewManager?.onStreamsUpdated(streams)
                // A short first page may not fill the screen, so no scroll event would ever ask
                // for more; checking once after layout covers that case.
                maybeLoadMoreAfterLayout(streams.lastOrNull()?.id)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
            binding.swipeRefresh.isRefreshing = false
            // A null error is ignored, and showLoadError itself keeps a list already on screen.
            errorMessage?.let { showLoadError(it) }
        }

        // A reservation change leaves the stream list as it is, so every row is rebound to run
        // isReserved again against the new matches.
        reservationsViewModel.reservedMatchIds.observe(viewLifecycleOwner) {
            liveStreamAdapter.notifyDataSetChanged()
        }
        reservationsViewModel.matches.observe(viewLifecycleOwner) {
            liveStreamAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Previews resume when the tab comes back and stop in onPause, so no player keeps going
        // while the tab is not in the foreground.
        previewManager?.resumeIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        previewManager?.deactivate()
    }

    /**
     * Runs on every carousels emission: it swaps in a new adapter, rebuilds the dots and restarts
     * auto-play for the new count.
     */
    private fun setupCarousels(carousels: List<Carousel>) {
        if (carousels.isEmpty()) {
            binding.carouselContainer.visibility = View.GONE
            return
        }

        binding.carouselContainer.visibility = View.VISIBLE

        // 设置 ViewPager2
        val adapter = CarouselAdapter(carousels) { carousel ->
            handleCarouselClick(carousel)
        }
        binding.vpCarousel.adapter = adapter
        // Bound after the adapter is set; the guard flag makes later emissions skip this.
        bindCarouselGestureGuard()

        // 初始标题
        if (carousels.isNotEmpty()) {
            binding.tvCarouselTitle.text = carousels[0].title
        }

        // 设置指示器
        setupIndicators(carousels.size)

        // 自动轮播
        if (carousels.size > 1) {
            // A single banner gets no auto-advance; startCarouselAutoPlay also returns early for
            // sizes of 1 or less.
            startCarouselAutoPlay(carousels.size)
        }

        // 监听页面变化
        binding.vpCarousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentCarouselPage = position
                updateIndicators(position)
                // Guards the title lookup against a position outside the list this callback
                // captured.
                if (position < carousels.size) {
                    binding.tvCarouselTitle.text = carousels[position].title
                }
            }
        })
    }

    /**
     * Both listeners return false, so they only watch events while the container and the
     * ViewPager2's inner RecyclerView (its child 0) still handle them as usual.
     */
    private fun bindCarouselGestureGuard() {
        if (carouselGestureGuardBound) return
        carouselGestureGuardBound = true

        binding.carouselContainer.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> beginCarouselInteraction()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endCarouselInteraction()
            }
            false
        }

        (binding.vpCarousel.getChildAt(0) as? androidx.recyclerview.widget.RecyclerView)?.addOnItemTouchListener(object : androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> beginCarouselInteraction()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endCarouselInteraction()
                }
                return false
            }

            override fun onTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: MotionEvent) {
                if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    endCarouselInteraction()
                }
            }
        })
    }

    /**
     * Runs on every DOWN and MOVE, so each step is safe to repeat; cancelling the pending restore
     * keeps home paging off for the whole gesture, and the disallow requests stop the parents from
     * taking over the swipe.
     */
    private fun beginCarouselInteraction() {
        carouselHandler.removeCallbacks(restoreHomePagingRunnable)
        stopCarouselAutoPlay()
        (parentFragment as? HomeFragment)?.setHomePagingEnabled(false)
        binding.carouselContainer.parent?.requestDisallowInterceptTouchEvent(true)
        binding.vpCarousel.parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Releases the parents, then schedules one paging restore, replacing any earlier one.
     * Auto-play restarts from the view model's current count: 3 banners restart with size 3, while
     * 1 banner or no value restarts nothing.
     */
    private fun endCarouselInteraction() {
        binding.carouselContainer.parent?.requestDisallowInterceptTouchEvent(false)
        binding.vpCarousel.parent?.requestDisallowInterceptTouchEvent(false)
        carouselHandler.removeCallbacks(restoreHomePagingRunnable)
        carouselHandler.postDelayed(restoreHomePagingRunnable, 180)
        val size = viewModel.carousels.value?.size ?: 0
        if (size > 1) {
            startCarouselAutoPlay(size)
        }
    }

    /**
     * Rebuilds one dot per banner in page order, with the first one active to match page 0.
     */
    private fun setupIndicators(count: Int) {
        binding.llIndicators.removeAllViews()
        
        for (i in 0 until count) {
            val indicator = ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.indicator_size),
                    resources.getDimensionPixelSize(R.dimen.indicator_size)
                ).apply {
                    setMargins(
                        resources.getDimensionPixelSize(R.dimen.indicator_margin),
                        0,
                        resources.getDimensionPixelSize(R.dimen.indicator_margin),
                        0
                    )
                }
                setImageResource(
                    if (i == 0) R.drawable.bg_indicator_active
                    else R.drawable.bg_indicator_inactive
                )
            }
            binding.llIndicators.addView(indicator)
        }
    }

    /**
     * Index i in the indicator row matches pager page i, so the dot at position becomes active and
     * every other dot becomes inactive.
     */
    private fun updateIndicators(position: Int) {
        for (i in 0 until binding.llIndicators.childCount) {
            val indicator = binding.llIndicators.getChildAt(i) as ImageView
            indicator.setImageResource(
                if (i == position) R.drawable.bg_indicator_active
                else R.drawable.bg_indicator_inactive
            )
        }
    }

    /**
     * Stopping first keeps only one runnable chain alive. Example with size 3: from page 2 the
     * next page is (2+1)%3 = 0, so it wraps to the first banner, and it posts itself again every
     * 3000 ms until removed.
     */
    private fun startCarouselAutoPlay(size: Int) {
        stopCarouselAutoPlay() // 先停止之前的（如果存在）
        if (size <= 1) return
        carouselRunnable = object : Runnable {
            override fun run() {
                currentCarouselPage = (currentCarouselPage + 1) % size
                binding.vpCarousel.setCurrentItem(currentCarouselPage, true)
                carouselHandler.postDelayed(this, 3000)
            }
        }
        carouselHandler.postDelayed(carouselRunnable!!, 3000)
    }

    private fun stopCarouselAutoPlay() {
        // Clearing the field makes a second stop do nothing.
        carouselRunnable?.let {
            carouselHandler.removeCallbacks(it)
            carouselRunnable = null
        }
    }

    /**
     * Reservations load only for a logged-in user; the stream list reloads with the current status
     * filter.
     */
    private fun loadData() {
        viewModel.loadCategories()
        viewModel.loadCarousels()
        if (LoginActivity.isUserLoggedIn(requireContext())) {
            reservationsViewModel.loadReservations()
        }
        // 加载直播源列表
        loadLiveStreams()
    }

    private fun loadLiveStreams() {
        viewModel.loadLiveStreams(status = selectedStatus)
    }

    private fun setupLoadMore() {
        // Posted so the root has its children laid out before child 1 is looked up; if that child
        // is not a NestedScrollView, no listener is set.
        binding.root.post {
            val scrollView = binding.root.getChildAt(1) as? NestedScrollView ?: return@post
            scrollView.setOnScrollChangeListener { v: NestedScrollView, _, _, _, _ ->
                maybeLoadMoreFromScroll(v)
            }
        }
    }

    /**
     * diff is the content height left below the viewport. With density 3 the threshold is 1080 px:
     * content 5000, scrollY 3000 and height 1000 give diff 1000, which is within 1080, so a load
     * is requested with the last stream's id. Every scroll change inside that zone sends a request
     * again with the same id.
     */
    private fun maybeLoadMoreFromScroll(scrollView: NestedScrollView) {
        val child = scrollView.getChildAt(0) ?: return
        val diff = child.measuredHeight - (scrollView.scrollY + scrollView.height)
        if (diff <= resources.displayMetrics.density * 360) {
            val lastId = liveStreamAdapter.currentList.lastOrNull()?.id
            viewModel.loadMoreLiveStreamsIfNeeded(lastId)
        }
    }

    /**
     * Takes the id from the observed list instead of the adapter, because ListAdapter works out
     * its diff in the background and currentList may not show the new list yet.
     */
    private fun maybeLoadMoreAfterLayout(lastStreamId: Int?) {
        binding.root.post {
            val scrollView = binding.root.getChildAt(1) as? NestedScrollView ?: return@post
            val child = scrollView.getChildAt(0) ?: return@post
            val diff = child.measuredHeight - (scrollView.scrollY + scrollView.height)
            if (diff <= resources.displayMetrics.density * 360) {
                viewModel.loadMoreLiveStreamsIfNeeded(lastStreamId)
            }
        }
    }

    private fun setupStatusFilter() {
        binding.chipAll.setOnClickListener { selectStatus(null) }
        binding.chipUpcoming.setOnClickListener { selectStatus("upcoming") }
        binding.chipLive.setOnClickListener { selectStatus("live") }
        binding.chipEnded.setOnClickListener { selectStatus("ended") }
        // Styles the chips once at setup so the initial null filter shows "all" as selected.
        updateStatusChips()
    }

    private fun selectStatus(status: String?) {
        // Tapping the chip that is already selected does nothing; otherwise previews stop before
        // the list is replaced and reloaded.
        if (selectedStatus == status) return
        previewManager?.deactivate()
        selectedStatus = status
        updateStatusChips()
        loadLiveStreams()
    }

    /**
     * Each chip is paired with whether it matches selectedStatus, and exactly one pair is true, so
     * only that chip gets the selected color, background and bold type.
     */
    private fun updateStatusChips() {
        val values = listOf(
            binding.chipAll to (selectedStatus == null),
            binding.chipUpcoming to (selectedStatus == "upcoming"),
            binding.chipLive to (selectedStatus == "live"),
            binding.chipEnded to (selectedStatus == "ended")
        )
        values.forEach { (chip, selected) ->
            chip.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (selected) R.color.chip_text_selected else R.color.chip_text_unselected
                )
            )
            chip.setBackgroundResource(
                if (selected) R.drawable.bg_status_filter_selected else R.drawable.bg_status_filter_unselected
            )
            chip.typeface = Typeface.create(Typeface.DEFAULT, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * A failed refresh leaves a list already on screen in place; only an empty list is swapped for
     * the error message, and a blank message falls back to a default hint.
     */
    private fun showLoadError(message: String) {
        val hasContent = liveStreamAdapter.currentList.isNotEmpty()
        if (hasContent) return
        binding.rvLiveStreams.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.tvEmptyTitle.text = "加载失败"
        binding.tvEmptyDesc.text = if (message.isBlank()) "请检查网络后重试" else message
    }

    private fun handleCarouselClick(carousel: Carousel) {
        // A null or empty link does nothing; a link that no app can open, or any other failure,
        // ends in a toast instead of a crash.
        val linkUrl = carousel.actualLinkUrl ?: return
        if (linkUrl.isNotEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                startActivity(intent)
            } catch (e: Exception) {
                requireContext().showToast("无法打开链接")
            }
        }
    }

    private fun handleStreamClick(stream: LiveStream) {
        // The preview player is released before the live room opens.
        previewManager?.releaseForLiveRoom()
        val intent = Intent(requireContext(), LiveRoomActivity::class.java)
        intent.putExtra("live_stream_id", stream.id)
        intent.putExtra("live_stream_title", stream.title)
        intent.putExtra("cover_image", stream.coverImage)
        startActivity(intent)
    }

    /**
     * Three paths: a logged-out user is sent to login; an existing reservation is cancelled by the
     * id of its match entry, not the stream id; otherwise the match is fetched by stream id and
     * then reserved.
     */
    private fun handleReminderClick(stream: LiveStream) {
        if (!LoginActivity.isUserLoggedIn(requireContext())) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            requireContext().showToast("请先登录")
            return
        }
        val reserved = reservationsViewModel.matches.value?.find { it.liveStreamId == stream.id }
        if (reserved != null) {
            reservationsViewModel.cancelReservation(reserved.id) { ok ->
                if (!ok) requireContext().showToast("取消预约失败")
            }
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getMatchByLiveStreamId(stream.id)
                val match = response.actualData
                if (response.isSuccess() && match != null) {
                    reservationsViewModel.reserve(match.id, match) { ok ->
                        if (!ok) requireContext().showToast("预约失败")
                    }
                } else {
                    requireContext().showToast("暂无可预约赛事")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                requireContext().showToast("预约失败")
            }
        }
    }

    /**
     * The carousel runnables read binding, so they are removed before it is cleared. Home paging
     * is turned back on in case the view goes away in the middle of a gesture, and the guard flag
     * is reset so the next view binds its own listeners.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCarouselAutoPlay()
        carouselHandler.removeCallbacks(restoreHomePagingRunnable)
        (parentFragment as? HomeFragment)?.setHomePagingEnabled(true)
        carouselGestureGuardBound = false
        previewManager?.release()
        previewManager = null
        _binding = null
    }
}
