/*
 * Gives grid items offsets so every column is narrowed by the same amount and every gap between
 * columns and between rows is spacingPx. The column comes from the adapter position, which holds
 * only when each item fills one span.
 */
package com.fendevex.live.ui.community

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间距平分到相邻两列，非首行的顶部留出行间距；外边缘不留空。
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacingPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and keeps no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Example: 3 columns and 12 px give left/right offsets 0/8, 4/4 and 8/0.
        outRect.left = column * spacingPx / spanCount
        outRect.right = spacingPx - (column + 1) * spacingPx / spanCount
        // The first row, positions 0 to spanCount - 1, gets no top offset.
        if (position >= spanCount) outRect.top = spacingPx
    }
}
