/*
 * Binds a list of matches to cards, each shown in one of three states (live, ended or upcoming),
 * and reports taps through the constructor callbacks. ListAdapter diffs new lists with
 * MatchDiffCallback, and onBindViewHolder passes each item to MatchViewHolder.bind. bind first
 * resets every state-specific view, because holders are recycled, and then turns on only the views
 * for the current state. Reservation state is not stored here: the holder asks isReservedFn at
 * bind time and again at tap time. The reserve and cancel callbacks then carry out the change.
 */
package com.fendevex.live.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendevex.live.R
import com.fendevex.live.data.model.Match
import com.fendevex.live.databinding.ItemMatchBinding

/**
 * 赛事列表 RecyclerView 适配器
 * 使用 ListAdapter + DiffUtil
 */
class MatchAdapter(
    private val onMatchClick: (Match) -> Unit,
    private val onReserve: ((Match) -> Unit)? = null,
    private val onCancelReserve: ((Match) -> Unit)? = null,
    private val isReservedFn: ((matchId: Int) -> Boolean)? = null,
    private val isLoggedInFn: (() -> Boolean)? = null,
) : ListAdapter<Match, MatchAdapter.MatchViewHolder>(MatchDiffCallback()) {

    /**
     * When true, formatDisplayTime puts the month-day part of matchDate in front of matchTime. It
     * is shared by every holder through the inner class.
     */
    private var showDateInTime = false

    fun setShowDateInTime(show: Boolean) {
        if (showDateInTime != show) {
            showDateInTime = show
            // This affects all visible items, so the whole list is refreshed.
            notifyDataSetChanged()
        }
    }

    /**
     * The holder is inner so that it can read showDateInTime and the constructor callbacks of its
     * adapter.
     */
    inner class MatchViewHolder(private val binding: ItemMatchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The card listener is set once per holder, not on each bind. It looks up the item at tap
         * time, so a recycled holder never reports the match it showed before. NO_POSITION covers
         * a row that has been removed or is waiting for a layout.
         */
        init {
            binding.cardMatch.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onMatchClick(getItem(bindingAdapterPosition))
            }
        }

        fun bind(match: Match) {
            binding.tvMatchTitle.text = match.title

            // 赛事描述
            if (!match.description.isNullOrBlank()) {
                binding.tvMatchDesc.text = match.description
                binding.tvMatchDesc.visibility = View.VISIBLE
            } else {
                binding.tvMatchDesc.visibility = View.GONE
            }

            // ── 选手信息 ──
            binding.tvPlayer1Name.text = match.player1Name
            binding.tvPlayer2Name.text = match.player2Name

            loadAvatar(binding.ivPlayer1Avatar, match.player1Avatar)
            loadAvatar(binding.ivPlayer2Avatar, match.player2Avatar)

            // 重置状态视图
            binding.cardMatch.alpha = 1f
            binding.ivPlayer1Avatar.colorFilter = null
            binding.ivPlayer2Avatar.colorFilter = null
            // This reset must come before the state branch. Without it, a holder that once showed
            // an ended match would keep its win badge, and a former live row would keep its
            // pulsing dot.
            resetViews()

            // The checks run in this order, so the first true one wins. If none is true, the card
            // shows only the title, the description, the names and the avatars.
            when {
                match.isLive() -> bindLive(match)
                match.isEnded() -> bindEnded(match)
                match.isUpcoming() -> bindUpcoming(match)
            }
        }

        private fun resetViews() {
            binding.liveIndicator.visibility = View.GONE
            binding.upcomingBadge.visibility = View.GONE
            binding.tvEndedBadge.visibility = View.GONE
            binding.scoreRow.visibility = View.GONE
            binding.tvVS.visibility = View.GONE
            binding.tvMatchTime.visibility = View.GONE
            binding.btnReservation.visibility = View.GONE
            binding.tvPlayer1Win.visibility = View.GONE
            binding.tvPlayer2Win.visibility = View.GONE
            binding.ivPlayer1WinRing.visibility = View.GONE
            binding.ivPlayer2WinRing.visibility = View.GONE
            binding.liveDot.clearAnimation()
        }

        private fun bindLive(match: Match) {
            binding.liveIndicator.visibility = View.VISIBLE
            val anim = AnimationUtils.loadAnimation(binding.root.context, R.anim.pulse)
            binding.liveDot.startAnimation(anim)

            binding.scoreRow.visibility = View.VISIBLE
            // A null score is shown as "0". The winning side's score gets the primary color, and
            // the other side gets the normal text color. If winner is neither 1 nor 2, both scores
            // keep the normal color.
            binding.tvPlayer1Score.text = match.player1Score?.toString() ?: "0"
            binding.tvPlayer2Score.text = match.player2Score?.toString() ?: "0"
            val primary = binding.root.context.getColor(R.color.primary)
            val normal = binding.root.context.getColor(R.color.text_primary)
            binding.tvPlayer1Score.setTextColor(if (match.winner == 1) primary else normal)
            binding.tvPlayer2Score.setTextColor(if (match.winner == 2) primary else normal)

            showTime(match)
            binding.btnReservation.visibility = View.GONE
        }

        private fun bindEnded(match: Match) {
            binding.tvEndedBadge.visibility = View.VISIBLE

            binding.scoreRow.visibility = View.VISIBLE
            binding.tvPlayer1Score.text = match.player1Score?.toString() ?: "0"
            binding.tvPlayer2Score.text = match.player2Score?.toString() ?: "0"
            val primary = binding.root.context.getColor(R.color.primary)
            val normal = binding.root.context.getColor(R.color.text_primary)
            binding.tvPlayer1Score.setTextColor(if (match.winner == 1) primary else normal)
            binding.tvPlayer2Score.setTextColor(if (match.winner == 2) primary else normal)

            showTime(match)

            // The win label and ring appear only for winner 1 or 2. Any other value leaves both
            // sides plain.
            when (match.winner) {
                1 -> {
                    binding.tvPlayer1Win.visibility = View.VISIBLE
                    binding.ivPlayer1WinRing.visibility = View.VISIBLE
                }
                2 -> {
                    binding.tvPlayer2Win.visibility = View.VISIBLE
                    binding.ivPlayer2WinRing.visibility = View.VISIBLE
                }
            }

            binding.btnReservation.visibility = View.GONE
        }

        private fun bindUpcoming(match: Match) {
            binding.upcomingBadge.visibility = View.VISIBLE
            binding.tvVS.visibility = View.VISIBLE
            showTime(match)

            // If no isReservedFn is given, the button always starts in the not-reserved look.
            val isReserved = isReservedFn?.invoke(match.id) ?: false
            binding.btnReservation.visibility = View.VISIBLE
            updateReserveBtn(isReserved, loading = false)

            // The listener is replaced on every bind, so it captures the match of this bind. It
            // reads the reservation state again at tap time, because the state may have changed
            // since the row was bound.
            binding.btnReservation.setOnClickListener {
                // Only an explicit false stops the tap, and then no spinner appears. When
                // isLoggedInFn is null, the tap goes ahead.
                if (isLoggedInFn?.invoke() == false) return@setOnClickListener
                val currently = isReservedFn?.invoke(match.id) ?: false
                // The spinner replaces the bell until this row is bound again. Only bind calls
                // updateReserveBtn with loading false.
                updateReserveBtn(currently, loading = true)
                if (currently) onCancelReserve?.invoke(match)
                else onReserve?.invoke(match)
            }
        }

        /**
         * While loading, only the spinner and bell visibility change, and the previous background
         * stays. When not loading, the background, icon, tint and text color follow isReserved.
         */
        private fun updateReserveBtn(isReserved: Boolean, loading: Boolean) {
            val ctx = binding.root.context
            if (loading) {
                binding.pbReserveLoading.visibility = View.VISIBLE
                binding.ivBell.visibility = View.GONE
            } else {
                binding.pbReserveLoading.visibility = View.GONE
                binding.ivBell.visibility = View.VISIBLE

                if (isReserved) {
                    binding.btnReservation.setBackgroundResource(R.drawable.bg_btn_reserved)
                    binding.ivBell.setImageResource(R.drawable.ic_bell_fill)
                    binding.ivBell.clearColorFilter()
                    binding.tvReservationText.text = ""
                    binding.tvReservationText.setTextColor(ctx.getColor(android.R.color.white))
                } else {
                    binding.btnReservation.setBackgroundResource(R.drawable.bg_btn_reserve)
                    binding.ivBell.setImageResource(R.drawable.ic_bell)
                    binding.ivBell.setColorFilter(0xFF3B82F6.toInt())
                    binding.tvReservationText.text = ""
                    binding.tvReservationText.setTextColor(0xFF3B82F6.toInt())
                }
            }
        }

        private fun showTime(match: Match) {
            val displayTime = formatDisplayTime(match)
            if (!displayTime.isNullOrBlank()) {
                binding.tvMatchTime.text = displayTime
                binding.tvMatchTime.visibility = View.VISIBLE
            } else {
                binding.tvMatchTime.visibility = View.GONE
            }
        }

        /**
         * This returns null for a null or blank matchTime, which makes showTime hide the view. For
         * example, with showDateInTime on, a matchDate shaped "YYYY-MM-DD" and a matchTime of
         * "19:30", substring(5, 10) gives "MM-DD", and the result is "MM-DD 19:30".
         */
        private fun formatDisplayTime(match: Match): String? {
            val matchTime = match.matchTime?.takeIf { it.isNotBlank() } ?: return null
            if (!showDateInTime) return matchTime

            val date = match.matchDate
            // If matchDate is shorter than 10 characters, substring(5, 10) would throw, so the
            // bare time is returned instead.
            if (date.length < 10) return matchTime
            return "${date.substring(5, 10)} $matchTime"
        }

        /**
         * A null url is passed to Glide as an empty string, and ic_person serves as both the
         * placeholder and the error image.
         */
        private fun loadAvatar(iv: ImageView, url: String?) {
            Glide.with(iv.context)
                .load(buildFullUrl(url ?: ""))
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .circleCrop()
                .into(iv)
        }

        /**
         * 将后端返回的相对路径补全为完整 URL
         */
        private fun buildFullUrl(url: String): String {
            // An empty path stays empty. Any value starting with "http" (which also covers
            // "https") is taken as already absolute.
            if (url.isEmpty()) return ""
            if (url.startsWith("http")) return url
            // trimEnd and the leading-slash check together put exactly one slash between base and
            // path. For example, "a/b.png" and "/a/b.png" both become base + "/a/b.png".
            val base = "https://api.stream-host.example/".trimEnd('/')
            val path = if (url.startsWith("/")) url else "/$url"
            return "$base$path"
        }
    }

    /**
     * Rows with the same id are treated as one row. Their content counts as changed whenever Match
     * equality says the two differ.
     */
    private class MatchDiffCallback : DiffUtil.ItemCallback<Match>() {
        override fun areItemsTheSame(oldItem: Match, newItem: Match): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Match, newItem: Match): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        return MatchViewHolder(
            ItemMatchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
