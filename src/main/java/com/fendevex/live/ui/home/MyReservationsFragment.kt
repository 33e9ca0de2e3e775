/*
 * Shows the user's reserved matches in live, upcoming and ended sections, narrowed by a status
 * filter. The data lives in MyReservationsViewModel, shared across the activity. load asks it to
 * refetch, its matches LiveData triggers render, and render flattens the groups into one list of
 * header strings and Match rows for ReservationAdapter. A one-second ticker rebinds the rows while
 * the fragment is resumed, so upcoming countdowns tick. Logged-out users always see the empty
 * view, because both load and render check login.
 */
package com.fendevex.live.ui.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.LoginActivity
import com.fendevex.live.R
import com.fendevex.live.data.model.Match
import com.fendevex.live.databinding.FragmentMyReservationsBinding
import com.fendevex.live.databinding.ItemReservationMatchBinding
import com.fendevex.live.databinding.ItemReservationSectionHeaderBinding
import com.fendevex.live.utils.showToast

/**
 * 我的预约：按 全部/直播中/未开始/已结束 筛选，分组显示，未开始的比赛显示倒计时
 */
class MyReservationsFragment : Fragment() {

    private var _binding: FragmentMyReservationsBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: MyReservationsViewModel
    private val adapter = ReservationAdapter()
    /**
     * Must be null or one of the three status strings used in render; any other value matches no
     * group and shows nothing.
     */
    private var filter: String? = null  // null=全部, live, upcoming, ended

    private val tickHandler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            adapter.notifyDataSetChanged()
            tickHandler.postDelayed(this, 1000)
        }
    }

    companion object {
        fun newInstance(): MyReservationsFragment {
            return MyReservationsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMyReservationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other screens sharing the same ViewModel see the same
        // reservation list and the changes made here.
        viewModel = ViewModelProvider(requireActivity())[MyReservationsViewModel::class.java]

        binding.rvReservations.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReservations.adapter = adapter
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener { load() }

        binding.filterAll.setOnClickListener { selectFilter(null) }
        binding.filterLive.setOnClickListener { selectFilter("live") }
        binding.filterUpcoming.setOnClickListener { selectFilter("upcoming") }
        binding.filterEnded.setOnClickListener { selectFilter("ended") }
        updateFilterUI()

        viewModel.matches.observe(viewLifecycleOwner) { render() }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (!isLoading) binding.swipeRefresh.isRefreshing = false
            // The center spinner is meant for a first load only: it stays hidden when rows are
            // already shown or the pull spinner is active.
            binding.progressBar.visibility =
                if (isLoading && adapter.itemCount == 0 && !binding.swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // 每次切到本页都刷新，直播间等其他页面可能改了预约
        load()
        // Started after load so countdowns refresh each second. onPause removes it, so repeated
        // resumes do not stack tickers.
        tickHandler.postDelayed(ticker, 1000)
    }

    override fun onPause() {
        super.onPause()
        tickHandler.removeCallbacks(ticker)
    }

    private fun load() {
        if (LoginActivity.isUserLoggedIn(requireContext())) {
            viewModel.loadReservations()
        } else {
            // No request is made when logged out. render then clears the list, because it checks
            // login too.
            binding.swipeRefresh.isRefreshing = false
            render()
        }
    }

    private fun selectFilter(status: String?) {
        // Tapping the chip that is already selected does nothing.
        if (filter == status) return
        filter = status
        updateFilterUI()
        render()
    }

    private fun updateFilterUI() {
        // Each chip is paired with its filter value; the chip equal to filter gets the selected
        // background and text color.
        listOf(binding.filterAll to null, binding.filterLive to "live", binding.filterUpcoming to "upcoming", binding.filterEnded to "ended")
            .forEach { (tv, status) ->
                val selected = filter == status
                tv.setBackgroundResource(if (selected) R.drawable.bg_status_filter_selected else R.drawable.bg_status_filter_unselected)
                tv.setTextColor(requireContext().getColor(if (selected) R.color.chip_text_selected else R.color.chip_text_unselected))
            }
    }

    private fun render() {
        // Reads the ViewModel's current value directly, so render can run before any load finishes
        // and then shows the empty view.
        val all = if (LoginActivity.isUserLoggedIn(requireContext())) viewModel.matches.value.orEmpty() else emptyList()
        val rows = mutableListOf<Any>()
        // 分组顺序：直播中、未开始、已结束
        listOf("live" to "直播中", "upcoming" to "未开始", "ended" to "已结束").forEach { (status, title) ->
            val group = all.filter { it.status == status }
            // Example: with filter "upcoming", two live and three upcoming matches give rows [未开始,
            // m, m, m]. With filter null, both sections appear, live first.
            if (group.isNotEmpty() && (filter == null || filter == status)) {
                rows.add(title)
                rows.addAll(group)
            }
        }
        adapter.rows = rows
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun cancel(match: Match) {
        viewModel.cancelReservation(match.id) { ok ->
            if (context != null) requireContext().showToast(if (ok) "已取消预约" else "取消预约失败")
        }
    }

    /** 倒计时文本，如 "距开赛 2天 03:15:09" */
    private fun countdownText(match: Match): String {
        val start = MyReservationsViewModel.parseStartMillis("${match.matchDate} ${match.matchTime.orEmpty()}")
            ?: return "开赛时间待定"
        // Seconds left. Example: a start 184509 seconds away gives 2 days and 03:15:09.
        val left = (start - System.currentTimeMillis()) / 1000
        // A start that is now or already past reads as about to begin instead of showing a
        // negative countdown.
        if (left <= 0) return "即将开赛"
        val days = left / 86400
        val clock = String.format("%02d:%02d:%02d", left % 86400 / 3600, left % 3600 / 60, left % 60)
        // Under one day the day part is dropped, leaving only the clock.
        return if (days > 0) "距开赛 ${days}天 $clock" else "距开赛 $clock"
    }

    private inner class ReservationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Any> = emptyList()

        override fun getItemCount() = rows.size

        /**
         * Header rows are the section title strings (type 0); every other row is a Match (type 1).
         */
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) {
                // Headers need no holder logic; onBindViewHolder sets their title through the view
                // found by id.
                object : RecyclerView.ViewHolder(ItemReservationSectionHeaderBinding.inflate(inflater, parent, false).root) {}
            } else {
                MatchHolder(ItemReservationMatchBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is String -> holder.itemView.findViewById<TextView>(R.id.tvSectionTitle).text = row
                is Match -> (holder as MatchHolder).bind(row)
            }
        }
    }

    private inner class MatchHolder(private val b: ItemReservationMatchBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(match: Match) {
            b.tvMatchTitle.text = match.title
            b.tvMatchTime.text = "${match.matchDate} ${match.matchTime.orEmpty()}".trim()
            // 对阵与比分（布局中不在绑定类里的视图）
            b.root.findViewById<TextView>(R.id.tvPlayer1Name).text = match.player1Name
            b.root.findViewById<TextView>(R.id.tvPlayer2Name).text = match.player2Name
            // A missing score shows as 0.
            b.root.findViewById<TextView>(R.id.tvScore1).text = (match.player1Score ?: 0).toString()
            b.root.findViewById<TextView>(R.id.tvScore2).text = (match.player2Score ?: 0).toString()
            b.badgeLive.visibility = if (match.isLive()) View.VISIBLE else View.GONE
            b.badgeUpcoming.visibility = if (match.isUpcoming()) View.VISIBLE else View.GONE
            b.badgeEnded.visibility = if (match.isEnded()) View.VISIBLE else View.GONE
            // Upcoming matches show VS and a countdown in place of the score; live and ended
            // matches show the score.
            b.scoreRow.visibility = if (match.isUpcoming()) View.GONE else View.VISIBLE
            b.tvVS.visibility = if (match.isUpcoming()) View.VISIBLE else View.GONE
            b.countdownBar.visibility = if (match.isUpcoming()) View.VISIBLE else View.GONE
            // The countdown is recomputed on every bind, which the ticker forces once a second.
            if (match.isUpcoming()) b.tvCountdown.text = countdownText(match)
            b.tvActionHint.text = if (match.isEnded()) "比赛已结束" else ""
            // Only live matches offer the enter button, while any match that has not ended can
            // still be cancelled.
            b.btnEnterLive.visibility = if (match.isLive()) View.VISIBLE else View.GONE
            b.btnCancelReservation.visibility = if (match.isEnded()) View.GONE else View.VISIBLE
            b.btnEnterLive.setOnClickListener { handleMatchClick(match) }
            b.btnCancelReservation.setOnClickListener { cancel(match) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tickHandler.removeCallbacks(ticker)
        _binding = null
    }
}
