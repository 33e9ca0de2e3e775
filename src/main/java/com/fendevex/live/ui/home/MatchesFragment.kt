/*
 * Shows the list of matches for one chosen day, picked from a horizontal strip of 29 dates centred
 * on today, and switches to search results while the shared MatchesViewModel reports search mode.
 * Match data and search state come from a ViewModel scoped to the parent fragment, so both
 * fragments see the same state, while reservations come from a ViewModel scoped to the activity.
 * Tapping a date stores its full date and reloads the list; LiveData observers then show the list,
 * the empty view or the loading view. Touches on the date strip turn off the parent's page swiping
 * during a drag and turn it back on shortly after release. A Fragment extension opens a match's
 * live room.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.model.DateItem
import com.fendevex.live.data.model.Match
import com.fendevex.live.databinding.FragmentMatchesBinding
import com.fendevex.live.ui.home.adapter.DateAdapter
import com.fendevex.live.ui.home.adapter.MatchAdapter
import com.fendevex.live.ui.liveroom.LiveRoomActivity
import com.fendevex.live.utils.showToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 赛事列表 Fragment
 * 展示比赛列表
 */
class MatchesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentMatchesBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: MatchesViewModel
    private lateinit var reservationsViewModel: MyReservationsViewModel
    private lateinit var matchAdapter: MatchAdapter
    private lateinit var dateAdapter: DateAdapter

    /**
     * Holds 29 entries for day offsets -14..14, so the entry for offset 0 sits at position 14;
     * todayIndex must change if the loop range changes.
     */
    private val dateList = mutableListOf<DateItem>()
    /**
     * Kept in yyyy-MM-dd form; stays empty until generateDateList sets it to today.
     */
    private var currentSelectedDate = ""
    private var todayIndex = 14

    companion object {
        fun newInstance(): MatchesFragment {
            return MatchesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化 ViewBinding
        _binding = FragmentMatchesBinding.inflate(inflater, container, false)
        val root = binding.root
        
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if this fragment has no parent fragment.
        viewModel = ViewModelProvider(requireParentFragment())[MatchesViewModel::class.java]
        reservationsViewModel = ViewModelProvider(requireActivity())[MyReservationsViewModel::class.java]

        // Order matters: initViews creates dateAdapter, which generateDateList uses, and
        // generateDateList sets today's date before the first load, so the first load doesn't use
        // an empty date.
        initViews()
        initObservers()
        generateDateList()
        loadMatchesForCurrentDate()
        // 已登录时加载预约列表
        if (LoginActivity.isUserLoggedIn(requireContext())) {
            reservationsViewModel.loadReservations()
        }
    }

    private fun initViews() {
        // 下拉刷新
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        // The refresh spinner is stopped in the matches observer, not here.
        binding.swipeRefresh.setOnRefreshListener { loadMatchesForCurrentDate() }

        // 日期滚动条
        dateAdapter = DateAdapter { dateItem ->
            currentSelectedDate = dateItem.fullDate
            loadMatchesForCurrentDate()
        }
        binding.rvDates.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = dateAdapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // Both listeners feed the same handler and only watch events; returning false keeps
            // the RecyclerView's own scrolling and the normal event dispatch.
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    handleDateStripTouch(rv, e)
                    return false
                }
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                    handleDateStripTouch(rv, e)
                }
            })
            setOnTouchListener { v, event ->
                handleDateStripTouch(v, event)
                false
            }
        }
        
        // 比赛列表
        matchAdapter = MatchAdapter(
            onMatchClick = { match ->
                handleMatchClick(match)
            },
            onReserve = { match ->
                reservationsViewModel.reserve(match.id, match) { ok ->
                    if (ok) {
                        // 更新 Adapter 中的预约状态
                        matchAdapter.notifyDataSetChanged()
                    } else {
                        requireContext().showToast("预约失败")
                    }
                }
            },
            onCancelReserve = { match ->
                reservationsViewModel.cancelReservation(match.id) { ok ->
                    if (ok) {
                        matchAdapter.notifyDataSetChanged()
                    } else {
                        requireContext().showToast("取消预约失败")
                    }
                }
            },
            isReservedFn = { matchId ->
                reservationsViewModel.isReserved(matchId)
            },
            isLoggedInFn = {
                LoginActivity.isUserLoggedIn(requireContext())
            }
        )
        binding.rvMatches.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = matchAdapter
            isNestedScrollingEnabled = false
        }

        // 比赛区点击：收起首页搜索栏键盘
        binding.loadingView.setOnClickListener {
            dismissHomeSearchKeyboardIfNeeded()
        }
        binding.emptyView.setOnClickListener {
            dismissHomeSearchKeyboardIfNeeded()
        }
    }

    private fun initObservers() {
        // 比赛列表
        viewModel.matches.observe(viewLifecycleOwner) { matches ->
            binding.swipeRefresh.isRefreshing = false
            // Matches that arrive during a search still stop the spinner but don't replace the
            // search results on screen.
            if (viewModel.isSearching.value != true) {
                matchAdapter.setShowDateInTime(false)
                showMatches(matches, "暂无赛事", "敬请期待更多精彩赛事")
            }
        }
        
        // 加载状态
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updateLoadingState(isLoading)
        }

        // Search mode hides the app bar and removes ScrollingViewBehavior, so the list isn't laid
        // out against a hidden app bar; leaving search puts the behavior back and shows the last
        // date's matches again.
        viewModel.isSearching.observe(viewLifecycleOwner) { isSearching ->
            this.binding.appBarLayout.visibility = if (isSearching) View.GONE else View.VISIBLE
            val rvParams = this.binding.swipeRefresh.layoutParams as? CoordinatorLayout.LayoutParams
            if (rvParams != null) {
                rvParams.behavior = if (isSearching) null else AppBarLayout.ScrollingViewBehavior()
                this.binding.swipeRefresh.layoutParams = rvParams
            }
            this.binding.swipeRefresh.requestLayout()
            matchAdapter.setShowDateInTime(isSearching)
            if (!isSearching) {
                val list = viewModel.matches.value ?: emptyList()
                showMatches(list, "暂无赛事", "敬请期待更多精彩赛事")
            }
        }

        viewModel.searchLoading.observe(viewLifecycleOwner) { isLoading ->
            updateLoadingState(isLoading)
        }

        // Results that arrive after search mode has ended are ignored.
        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            if (viewModel.isSearching.value == true) {
                matchAdapter.setShowDateInTime(true)
                showMatches(results, "未找到相关赛事", "试试其他选手名或赛事关键词")
            }
        }

        // 预约状态变更时刷新列表
        reservationsViewModel.reservedMatchIds.observe(viewLifecycleOwner) { _ ->
            matchAdapter.notifyDataSetChanged()
        }
    }

    private fun generateDateList() {
        dateList.clear()
        val sdfDay = SimpleDateFormat("MM-dd", Locale.getDefault())
        val sdfFull = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        
        for (i in -14..14) {
            // A new Calendar is taken each time, so each offset counts from now rather than adding
            // up across iterations.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, i)
            val date = cal.time
            val isToday = (i == 0)
            
            // Offsets -1, 0 and 1 get relative labels; all others get a weekday name.
            val weekName = when (i) {
                -1 -> "昨天"
                0 -> "今天"
                1 -> "明天"
                else -> when (cal.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> "周日"
                    Calendar.MONDAY -> "周一"
                    Calendar.TUESDAY -> "周二"
                    Calendar.WEDNESDAY -> "周三"
                    Calendar.THURSDAY -> "周四"
                    Calendar.FRIDAY -> "周五"
                    Calendar.SATURDAY -> "周六"
                    else -> ""
                }
            }
            
            dateList.add(
                DateItem(
                    sdfDay.format(date),
                    weekName,
                    sdfFull.format(date),
                    isToday
                )
            )
            if (isToday) {
                currentSelectedDate = sdfFull.format(date)
            }
        }
        // Position 14 is the entry made for offset 0.
        dateAdapter.setSelectedPosition(todayIndex)
        dateAdapter.submitList(ArrayList(dateList))

        // 将“今天”滚动到可视区域中间
        binding.rvDates.post {
            val lm = binding.rvDates.layoutManager as? LinearLayoutManager ?: return@post
            val itemWidthPx = (68 * resources.displayMetrics.density).toInt()
            val offset = binding.rvDates.width / 2 - itemWidthPx / 2
            lm.scrollToPositionWithOffset(todayIndex, offset.coerceAtLeast(0))
        }
    }

    private fun loadMatchesForCurrentDate() {
        viewModel.loadMatches(currentSelectedDate)
    }

    /**
     * 通知父链让出触摸事件，避免在日期列表横向滑动时被“切 Tab”拦截。
     */
    private fun requestParentsDisallowIntercept(view: View, disallow: Boolean) {
        // Walks every ancestor up to the root, so no enclosing container steals the horizontal
        // drag.
        var p: ViewParent? = view.parent
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(disallow)
            p = p.parent
        }
    }

    /**
     * 开关首页 Tab 的横向翻页。
     */
    private fun setHomePagingEnabled(enabled: Boolean) {
        // Does nothing when the parent isn't a HomeFragment.
        val home = parentFragment as? HomeFragment
        home?.setHomePagingEnabled(enabled)
    }

    /**
     * 日期横滑列表触摸时占用父级手势，结束后延迟恢复首页翻页，
     * 避免松手那一下同时误触切换首页 Tab。
     */
    private fun handleDateStripTouch(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The strip claims the gesture on DOWN, and MOVE claims it again on every step of
                // the drag.
                requestParentsDisallowIntercept(view, true)
                setHomePagingEnabled(false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                requestParentsDisallowIntercept(view, false)
                // The 120 ms delay keeps the release itself from being taken as a home tab swipe.
                view.postDelayed({ setHomePagingEnabled(true) }, 120L)
            }
            MotionEvent.ACTION_MOVE -> {
                requestParentsDisallowIntercept(view, true)
                setHomePagingEnabled(false)
            }
        }
    }

    /**
     * An empty list shows the loading view while the current mode is loading, and the empty view
     * otherwise; a non-empty list shows only the list.
     */
    private fun showMatches(matches: List<Match>, emptyTitle: String, emptyDesc: String) {
        matchAdapter.submitList(matches)
        this.binding.tvEmptyTitle.text = emptyTitle
        this.binding.tvEmptyDesc.text = emptyDesc
        this.binding.tvLoadingText.text = if (viewModel.isSearching.value == true) "搜索中..." else "加载中..."

        // Reads the loading flag that belongs to the current mode, search or date list.
        val loading = if (viewModel.isSearching.value == true) viewModel.searchLoading.value == true else viewModel.loading.value == true
        this.binding.rvMatches.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        this.binding.emptyView.visibility = if (matches.isEmpty() && !loading) View.VISIBLE else View.GONE
        this.binding.loadingView.visibility = if (matches.isEmpty() && loading) View.VISIBLE else View.GONE
    }

    /**
     * The loading view appears only when there is nothing to show, so existing rows stay visible
     * during a refresh. The empty view is changed only when there is no data.
     */
    private fun updateLoadingState(loading: Boolean) {
        this.binding.tvLoadingText.text = if (viewModel.isSearching.value == true) "搜索中..." else "加载中..."
        val hasCurrentData = if (viewModel.isSearching.value == true) {
            (viewModel.searchResults.value ?: emptyList()).isNotEmpty()
        } else {
            (viewModel.matches.value ?: emptyList()).isNotEmpty()
        }
        this.binding.loadingView.visibility = if (loading && !hasCurrentData) View.VISIBLE else View.GONE
        if (!hasCurrentData) {
            this.binding.emptyView.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }

    /** 首页搜索态下收起键盘，检索内容与列表保持不变 */
    private fun dismissHomeSearchKeyboardIfNeeded() {
        if (viewModel.isSearching.value != true) return
        (parentFragment as? HomeFragment)?.dismissHomeSearchKeyboard()
    }

    override fun onDestroyView() {
        // Turns paging back on in case the view is destroyed mid-drag, before the delayed restore
        // has run.
        setHomePagingEnabled(true)
        super.onDestroyView()
        // Cleared after super so the binding getter fails fast on any late access.
        _binding = null
    }
}

/** 进入比赛的直播间（赛程与我的预约共用） */
internal fun Fragment.handleMatchClick(match: Match) {
    // An id of zero or less means the match has no live room, so a toast is shown and no activity
    // starts.
    if (match.liveStreamId <= 0) {
        requireContext().showToast("暂无可进入的直播间")
        return
    }
    
    // Passes the stream id and title as extras under these keys.
    val intent = Intent(requireContext(), LiveRoomActivity::class.java)
    intent.putExtra("live_stream_id", match.liveStreamId)
    intent.putExtra("live_stream_title", match.title)
    startActivity(intent)
}
