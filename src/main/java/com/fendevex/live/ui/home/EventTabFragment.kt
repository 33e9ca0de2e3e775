/*
 * Lists sport events, each with a live countdown and a button that hands the event to the system
 * calendar. loadEvents fetches the list into EventAdapter and then updates the progress, refresh
 * and empty views. EventHolder computes the countdown from the current clock on every bind, and
 * the ticker rebinds every row once a second while the fragment is resumed, so the countdown moves
 * without new data. The binding exists only between onCreateView and onDestroyView. The load runs
 * in the view's lifecycle scope, so it is cancelled along with the view.
 */
package com.fendevex.live.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.api.RetrofitClient
import com.fendevex.live.data.model.SportEvent
import com.fendevex.live.databinding.FragmentEventTabBinding
import com.fendevex.live.utils.showToast
import com.fendevex.live.utils.toStaticUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 赛事 Tab：赛事列表，显示距开始倒计时，可加入日历
 */
class EventTabFragment : Fragment() {

    private var _binding: FragmentEventTabBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val adapter = EventAdapter()
    private val tickHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so once started it fires every second until removeCallbacks
     * stops it in onPause or onDestroyView.
     */
    private val ticker = object : Runnable {
        override fun run() {
            adapter.notifyDataSetChanged()
            tickHandler.postDelayed(this, 1000)
        }
    }

    companion object {
        fun newInstance(): EventTabFragment {
            return EventTabFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEventTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvEvents.layoutManager = LinearLayoutManager(requireContext())
        binding.rvEvents.adapter = adapter
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener { loadEvents() }
        loadEvents()
    }

    override fun onResume() {
        super.onResume()
        tickHandler.postDelayed(ticker, 1000)
    }

    override fun onPause() {
        super.onPause()
        tickHandler.removeCallbacks(ticker)
    }

    private fun loadEvents() {
        // A pull-to-refresh already shows its own spinner, so the center progress bar appears only
        // when no pull gesture is in progress.
        if (!binding.swipeRefresh.isRefreshing) binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = RetrofitClient.apiService.getEvents()
                if (response.isSuccess()) {
                    // A null payload counts as an empty list, which then shows the empty view.
                    adapter.events = response.actualData ?: emptyList()
                    adapter.notifyDataSetChanged()
                } else {
                    requireContext().showToast(response.message ?: "获取赛事失败")
                }
            } catch (e: CancellationException) {
                // Rethrown so a cancelled load, such as one cut off when the view is destroyed, is
                // not reported as a failure and skips the view updates below.
                throw e
            } catch (e: Exception) {
                requireContext().showToast("加载失败: ${e.message}")
            }
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            // Runs after both success and failure. On failure the previous list stays, so the
            // empty view reflects whatever is still shown.
            binding.emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    private fun addToCalendar(event: SportEvent) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
        // Begin and end times are added only when they parse; otherwise the calendar app receives
        // just the title and description.
        MyReservationsViewModel.parseStartMillis(event.startTime)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        MyReservationsViewModel.parseStartMillis(event.endTime)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        // startActivity throws when no app handles the insert intent, and that case becomes a
        // toast.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            requireContext().showToast("无法打开日历")
        }
    }

    private inner class EventAdapter : RecyclerView.Adapter<EventHolder>() {
        var events: List<SportEvent> = emptyList()
        override fun getItemCount() = events.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EventHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false))
        override fun onBindViewHolder(holder: EventHolder, position: Int) = holder.bind(events[position])
    }

    private inner class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        private fun text(id: Int) = itemView.findViewById<TextView>(id)

        fun bind(event: SportEvent) {
            text(R.id.tvTitle).text = event.title
            val cover = itemView.findViewById<ImageView>(R.id.ivCover)
            Glide.with(cover).load(event.coverImage.toStaticUrl()).placeholder(R.color.image_placeholder).centerCrop().into(cover)
            itemView.findViewById<View>(R.id.tvViewCount).visibility = View.GONE

            // 未开始：距开始倒计时；进行中：距结束倒计时；已结束：全 0
            val now = System.currentTimeMillis()
            val start = MyReservationsViewModel.parseStartMillis(event.startTime)
            val end = MyReservationsViewModel.parseStartMillis(event.endTime)
            // Before the start, the countdown targets the start time. After it, the countdown
            // targets the end time, which may be null.
            val target = if (start != null && start > now) start else end
            text(R.id.tvCountdownLabel).text = when {
                start != null && start > now -> "距开始"
                end != null && end > now -> "距结束"
                else -> "已结束"
            }
            // A past or missing target clamps to zero. Example: 90061 seconds left gives 1 day, 01
            // hours, 01 minutes, 01 seconds.
            val left = ((target ?: now) - now).coerceAtLeast(0) / 1000
            text(R.id.tvDays).text = (left / 86400).toString()
            text(R.id.tvHours).text = String.format("%02d", left % 86400 / 3600)
            text(R.id.tvMinutes).text = String.format("%02d", left % 3600 / 60)
            text(R.id.tvSeconds).text = String.format("%02d", left % 60)
            text(R.id.btnAddCalendar).setOnClickListener { addToCalendar(event) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the ticker here as well keeps it from rebinding rows after the binding is
        // cleared.
        tickHandler.removeCallbacks(ticker)
        _binding = null
    }
}
