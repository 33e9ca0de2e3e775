/*
 * Shows a points log as a RecyclerView list, grouped under date headers with an optional footer,
 * and builds every view in code. submit flattens the logs into a private list of Row values.
 * getItemViewType maps each Row kind to 0, 1 or 2. onCreateViewHolder uses that number to pick a
 * holder, and onBindViewHolder matches the same Row kind to cast it back. Each holder builds its
 * child views once at construction, and binding only changes text, colors, icons and visibility.
 */
package com.fendevex.live.ui.profile

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fendevex.live.R
import com.fendevex.live.data.model.PointsLogItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PointsHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This flat list is what every adapter callback indexes into, and only submit rebuilds it.
     */
    private val rows = mutableListOf<Row>()

    /**
     * Each subclass has one view type, so a new subclass must be added to getItemViewType,
     * onCreateViewHolder and onBindViewHolder together.
     */
    sealed class Row {
        data class DateHeader(val date: String) : Row()
        data class Log(val item: PointsLogItem) : Row()
        data class Footer(val text: String, val loading: Boolean) : Row()
    }

    // A date header row is inserted whenever the date changes between consecutive logs.
    fun submit(logs: List<PointsLogItem>, footerText: String?, footerLoading: Boolean = false) {
        rows.clear()
        // A header is added only when the date differs from the previous log, so logs should come
        // already grouped by dateString. Dates A, A, B, A give headers A, B, A, with A appearing
        // twice.
        var currentDate: String? = null
        logs.forEach { item ->
            if (item.dateString != currentDate) {
                rows += Row.DateHeader(item.dateString)
                currentDate = item.dateString
            }
            rows += Row.Log(item)
        }
        // A null footerText means no footer row, and the loading flag matters only when a footer
        // exists.
        if (footerText != null) rows += Row.Footer(footerText, footerLoading)
        // The whole list is refreshed with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * These numbers must match onCreateViewHolder, where 0 is a header, 2 is a footer and any
     * other value is a log row.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is Row.DateHeader -> 0
        is Row.Log -> 1
        is Row.Footer -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderHolder(TextView(parent.context).apply {
                setPadding(dp(20), dp(18), dp(20), dp(8))
                textSize = 12f
                setTypeface(Typeface.DEFAULT_BOLD)
                setTextColor(0xFF94A3B8.toInt())
            })
            2 -> FooterHolder(parent)
            else -> LogHolder(parent)
        }
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because the holder was created from the view type returned for this same
        // Row kind.
        when (val row = rows[position]) {
            is Row.DateHeader -> (holder as HeaderHolder).bind(row.date)
            is Row.Log -> (holder as LogHolder).bind(row.item)
            is Row.Footer -> (holder as FooterHolder).bind(row.text, row.loading)
        }
    }

    class HeaderHolder(private val tv: TextView) : RecyclerView.ViewHolder(tv) {
        fun bind(date: String) {
            tv.text = friendlyDate(date)
        }

        /**
         * Matches the header string exactly against today and yesterday, both formatted as
         * yyyy-MM-dd in the default time zone, and shows a label for either. Any other string,
         * including one in another format, is shown unchanged.
         */
        private fun friendlyDate(date: String): String {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            // Subtracting one DAY_OF_YEAR rolls over month and year boundaries, so on the first
            // day of a year it gives the last day of the previous year.
            val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
            val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.time)
            return when (date) {
                today -> "今天"
                yesterday -> "昨天"
                else -> date
            }
        }
    }

    /**
     * logRoot builds the item view before the fields are set up. init then attaches the children
     * in order: the icon box, the text column, then the points text.
     */
    class LogHolder(parent: ViewGroup) : RecyclerView.ViewHolder(logRoot(parent)) {
        private val root: LinearLayout = itemView as LinearLayout
        private val iconWrap = FrameLayout(root.context).apply {
            background = rounded(0xFFFFFBEB.toInt(), dp(14))
        }
        private val icon = ImageView(root.context)
        private val title = TextView(root.context).apply {
            textSize = 14f
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextColor(0xFF1E293B.toInt())
            maxLines = 1
        }
        private val time = TextView(root.context).apply {
            textSize = 12f
            setTextColor(0xFF94A3B8.toInt())
        }
        private val points = TextView(root.context).apply {
            textSize = 17f
            setTypeface(Typeface.DEFAULT_BOLD)
        }

        init {
            iconWrap.addView(icon, FrameLayout.LayoutParams(root.dp(22), root.dp(22), Gravity.CENTER))
            root.addView(iconWrap, LinearLayout.LayoutParams(root.dp(44), root.dp(44)))
            root.addView(LinearLayout(root.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(time.apply { setPadding(0, root.dp(4), 0, 0) })
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = root.dp(14)
            })
            root.addView(points)
        }

        fun bind(item: PointsLogItem) {
            title.text = item.displayTitle
            time.text = fullDateTime(item.createdAt)
            points.text = item.pointsText
            points.setTextColor(if (item.isIncome) 0xFF16A34A.toInt() else 0xFF94A3B8.toInt())
            icon.setImageResource(iconFor(item.type))
            icon.setColorFilter(iconColor(item.type))
            // Builds a new background on each bind, replacing the one set when the field was
            // created.
            iconWrap.background = rounded(iconBg(item.type), root.dp(14))
        }

        /**
         * Keeps the first 16 characters and turns T into a space, so a value shaped
         * yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm. Shorter values only have T replaced.
         */
        private fun fullDateTime(value: String): String =
            value.take(16).replace("T", " ")

        /**
         * iconFor, iconBg and iconColor share the same four type keys, and an unknown type gets
         * the default branch in all three.
         */
        private fun iconFor(type: String): Int = when (type) {
            "signin" -> R.drawable.ic_calendar_plus
            "vote" -> R.drawable.ic_vote
            "purchase" -> R.drawable.ic_shopping_bag
            "redeem" -> R.drawable.ic_redeem
            else -> R.drawable.ic_coin
        }

        private fun iconBg(type: String): Int = when (type) {
            "signin" -> 0xFFFFFBEB.toInt()
            "vote" -> 0xFFFFF7ED.toInt()
            "purchase" -> 0xFFEFF6FF.toInt()
            "redeem" -> 0xFFF5F3FF.toInt()
            else -> 0xFFF8FAFC.toInt()
        }

        private fun iconColor(type: String): Int = when (type) {
            "signin" -> 0xFFD97706.toInt()
            "vote" -> 0xFFF97316.toInt()
            "purchase" -> 0xFF3B82F6.toInt()
            "redeem" -> 0xFF7C3AED.toInt()
            else -> 0xFF64748B.toInt()
        }
    }

    class FooterHolder(parent: ViewGroup) : RecyclerView.ViewHolder(footerRoot(parent)) {
        private val root: LinearLayout = itemView as LinearLayout
        private val leftLine = View(root.context).apply { setBackgroundColor(0xFFE2E8F0.toInt()) }
        private val progress = ProgressBar(root.context).apply { visibility = View.GONE }
        private val tv = TextView(root.context).apply {
            textSize = 12f
            setTextColor(0xFFCBD5E1.toInt())
        }
        private val rightLine = View(root.context).apply { setBackgroundColor(0xFFE2E8F0.toInt()) }

        init {
            // Children sit left to right: line, spinner, text, line, and the fixed margins keep
            // them spaced inside the centered row.
            root.addView(leftLine, LinearLayout.LayoutParams(root.dp(40), root.dp(1)).apply { rightMargin = root.dp(6) })
            root.addView(progress, LinearLayout.LayoutParams(root.dp(18), root.dp(18)).apply { rightMargin = root.dp(8) })
            root.addView(tv)
            root.addView(rightLine, LinearLayout.LayoutParams(root.dp(40), root.dp(1)).apply { leftMargin = root.dp(6) })
        }

        fun bind(text: String, loading: Boolean) {
            tv.text = text
            // While loading, the spinner shows and both side lines hide; otherwise the lines show
            // and the spinner is gone. The text shows in both states.
            progress.visibility = if (loading) View.VISIBLE else View.GONE
            leftLine.visibility = if (loading) View.GONE else View.VISIBLE
            rightLine.visibility = if (loading) View.GONE else View.VISIBLE
        }
    }
}

private fun footerRoot(parent: ViewGroup): LinearLayout = LinearLayout(parent.context).apply {
    gravity = Gravity.CENTER
    orientation = LinearLayout.HORIZONTAL
    setPadding(0, dp(20), 0, dp(24))
    // RecyclerView.LayoutParams are set here so the footer spans the full width of the list.
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

private fun logRoot(parent: ViewGroup): LinearLayout = LinearLayout(parent.context).apply {
    orientation = LinearLayout.HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    setPadding(dp(16), dp(14), dp(16), dp(14))
    background = rounded(Color.WHITE, dp(18))
    elevation = dp(2).toFloat()
    // The side and bottom margins leave a gap between the cards, and the elevation casts a shadow
    // around the rounded white background.
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        leftMargin = dp(16)
        rightMargin = dp(16)
        bottomMargin = dp(10)
    }
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel, so 14 at density 2.75 gives 38.5 +
 * 0.5, which is 39.
 */
private fun View.dp(v: Int): Int = (v * resources.displayMetrics.density + 0.5f).toInt()

// 纯色圆角背景
private fun rounded(color: Int, radius: Int) = GradientDrawable().apply {
    // cornerRadius is in pixels, and every caller passes a value already converted with dp.
    setColor(color)
    cornerRadius = radius.toFloat()
}
