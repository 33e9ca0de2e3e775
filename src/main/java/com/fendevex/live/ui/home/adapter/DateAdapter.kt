/*
 * Date strip built on a ListAdapter that diffs DateItem by fullDate and tracks one highlighted
 * position itself. Tapping a card moves the highlight and passes the item to onClick; callers can
 * also set the highlight directly with setSelectedPosition. The selection is stored as a position,
 * not an item, so after submitList reorders the dates the highlight stays on the same index.
 */
package com.fendevex.live.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.data.model.DateItem

/**
 * 赛程日期条适配器，选中项高亮
 */
class DateAdapter(
    private val onClick: (DateItem) -> Unit
) : ListAdapter<DateItem, DateAdapter.ViewHolder>(Diff) {

    /**
     * NO_POSITION means no card is highlighted, so every card draws as unselected until a
     * selection is set.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind is used because the selection is not part of DateItem, so diffing would
        // not redraw the old and new highlighted cards.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cardDate: CardView = view.findViewById(R.id.cardDate)
        private val tvDayOfWeek: TextView = view.findViewById(R.id.tvDayOfWeek)
        private val tvDate: TextView = view.findViewById(R.id.tvDate)

        init {
            cardDate.setOnClickListener {
                val position = bindingAdapterPosition
                // Ignores taps while the position is unknown (NO_POSITION) and taps on the card
                // already selected, so onClick only fires on a real change.
                if (position == RecyclerView.NO_POSITION || position == selectedPosition) return@setOnClickListener
                setSelectedPosition(position)
                // The item is read at the same position that was just selected, so the callback
                // gets the highlighted date.
                onClick(getItem(position))
            }
        }

        fun bind(item: DateItem, selected: Boolean) {
            val ctx = itemView.context
            tvDayOfWeek.text = item.weekName
            tvDate.text = item.day
            // Both states are set on every bind, because holders are recycled between selected and
            // unselected positions.
            cardDate.setCardBackgroundColor(ctx.getColor(if (selected) R.color.primary else R.color.white))
            val textColor = ctx.getColor(if (selected) R.color.white else R.color.text_primary)
            tvDayOfWeek.setTextColor(textColor)
            tvDate.setTextColor(textColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position == selectedPosition)
    }

    object Diff : DiffUtil.ItemCallback<DateItem>() {
        /**
         * fullDate decides identity; areContentsTheSame then compares with DateItem's equals.
         */
        override fun areItemsTheSame(oldItem: DateItem, newItem: DateItem) = oldItem.fullDate == newItem.fullDate
        override fun areContentsTheSame(oldItem: DateItem, newItem: DateItem) = oldItem == newItem
    }
}
