/*
 * Shows a live room's voting activities. Each bind rebuilds the option rows and a weighted
 * progress bar from the activity's options. Taps on options call onVote with the activity and
 * option ids, but only while the status is "active". Totals and the current user's vote are shown
 * below. Items are diffed by id, and contents are compared with equals, so a changed vote count
 * rebinds the card.
 */
package com.fendevex.live.ui.liveroom

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.data.model.LiveActivity
import com.fendevex.live.databinding.ItemLiveActivityBinding

/**
 * 直播间活动（积分投票）列表适配器
 */
class LiveActivitiesAdapter(
    private val onVote: (activityId: Int, optionId: Int) -> Unit
) : ListAdapter<LiveActivity, LiveActivitiesAdapter.ViewHolder>(ActivityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLiveActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // onVote is passed into the holder because the nested holder class cannot reach the
        // adapter's properties.
        return ViewHolder(binding, onVote)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ViewHolder(
        private val binding: ItemLiveActivityBinding,
        private val onVote: (Int, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(activity: LiveActivity) {
            val context = binding.root.context
            // Any status other than "active" counts as ended: the title gets a suffix, rows are
            // not clickable and no cost is shown.
            val isActive = activity.status == "active"
            binding.tvActivityTitle.text = if (isActive) activity.title else "${activity.title}（已结束）"
            binding.tvActivityDesc.text = activity.description
            binding.tvActivityDesc.isVisible = !activity.description.isNullOrBlank()

            // 每个选项一行，进行中的活动点击即投一票；进度条按得票数分段
            binding.layoutOptions.removeAllViews()
            binding.layoutProgressBar.removeAllViews()
            activity.options.forEachIndexed { index, option ->
                binding.layoutOptions.addView(TextView(context).apply {
                    // Example: option "A" with 3 votes at 30% in an active activity costing 5
                    // shows "A  3票 (30%)  投票 -5积分".
                    text = "${option.title}  ${option.votes}票 (${option.percentage}%)" +
                        if (isActive) "  投票 -${activity.costPerVote}积分" else ""
                    setPadding(0, 16, 0, 16)
                    if (isActive) setOnClickListener { onVote(activity.id, option.id) }
                })
                binding.layoutProgressBar.addView(
                    View(context).apply { setBackgroundColor(OPTION_COLORS[index % OPTION_COLORS.size]) },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, option.votes.toFloat())
                )
            }

            // Missing stats show 0 participants and 0 votes.
            binding.tvTotalParticipants.text = "${activity.stats?.totalParticipants ?: 0}人参与"
            binding.tvTotalVotes.text = "共${activity.stats?.totalVotes ?: 0}票"
            // 当前用户已投的选项
            val voted = activity.options.firstOrNull { it.id == activity.userVotes?.optionId }
            binding.tvUserVote.isVisible = voted != null
            // The text is null when there is no vote; the view is already hidden in that case.
            binding.tvUserVote.text = voted?.let { "我已投：${it.title}（${activity.userVotes?.votes}票）" }
        }
    }

    private class ActivityDiffCallback : DiffUtil.ItemCallback<LiveActivity>() {
        override fun areItemsTheSame(oldItem: LiveActivity, newItem: LiveActivity): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LiveActivity, newItem: LiveActivity): Boolean =
            oldItem == newItem
    }

    companion object {
        /**
         * Parsed once and shared by every holder.
         */
        private val OPTION_COLORS = intArrayOf(Color.parseColor("#3B82F6"), Color.parseColor("#EF4444"),
            Color.parseColor("#10B981"), Color.parseColor("#F59E0B"))
    }
}
