/*
 * Shows the report reasons as a single-choice list, drawing the chosen row in the primary color
 * and the rest in gray. selectedPosition starts at -1, meaning nothing is chosen. A tap stores the
 * new position, redraws the old and new rows, and then hands the type to the caller.
 */
package com.fendevex.live.ui.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fendevex.live.R

class ReportTypeAdapter(
    private val types: List<ReportType>,
    private val onTypeClick: (ReportType) -> Unit
) : RecyclerView.Adapter<ReportTypeAdapter.ViewHolder>() {

    private var selectedPosition = -1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvReportType: TextView = itemView.findViewById(R.id.tvReportType)

        fun bind(type: ReportType, position: Int) {
            tvReportType.text = type.label
            // Setting the view's selected state lets state-based backgrounds follow the choice as
            // well as the text color.
            tvReportType.isSelected = position == selectedPosition
            tvReportType.setTextColor(
                itemView.context.getColor(
                    if (position == selectedPosition)
                        R.color.primary
                    else
                        android.R.color.darker_gray
                )
            )

            itemView.setOnClickListener {
                val prevPosition = selectedPosition
                selectedPosition = position
                // Redrawing only the previous and the new row moves the highlight without
                // rebinding the whole list.
                notifyItemChanged(prevPosition)
                notifyItemChanged(position)
                onTypeClick(type)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(types[position], position)
    }

    override fun getItemCount(): Int = types.size
}
