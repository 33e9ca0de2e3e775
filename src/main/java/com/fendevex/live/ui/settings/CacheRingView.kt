/*
 * Draws a ring chart of four byte counts: a light full-circle track first, then one arc per
 * nonzero category, laid clockwise from the top, with each arc's sweep set by its share of the
 * sum. Changing any of the four values triggers a redraw.
 */
package com.fendevex.live.ui.settings

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 简单环形图：用 4 段 arc 展示视频/图片/直播/其它占比
 */
class CacheRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Each setter stores the value and calls invalidate, so onDraw runs again with the new
     * proportions.
     */
    var video: Long = 0L
        set(v) { field = v; invalidate() }
    var image: Long = 0L
        set(v) { field = v; invalidate() }
    var live: Long = 0L
        set(v) { field = v; invalidate() }
    var other: Long = 0L
        set(v) { field = v; invalidate() }

    /**
     * This is 8 dp in pixels. Both paints share it, and the radius is reduced by half of it so the
     * stroke stays inside the view bounds.
     */
    private val strokeWidth = 8f * context.resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@CacheRingView.strokeWidth
        color = 0xFFF1F5F9.toInt()
        strokeCap = Paint.Cap.ROUND
    }

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@CacheRingView.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    private val colors = intArrayOf(
        0xFFFFD200.toInt(),  // video 黄
        0xFF3B82F6.toInt(),  // image 蓝
        0xFFEF4444.toInt(),  // live 红
        0xFFE2E8F0.toInt()   // other 灰
    )

    /**
     * coerceAtLeast(1) prevents division by zero when all four values are 0. Every sweep is then
     * 0, and only the track is drawn.
     */
    private val total: Long
        get() = (video + image + live + other).coerceAtLeast(1L)

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // For example, a 100x80 view at density 2 has a 16 px stroke, so the radius is 40 - 8 =
        // 32.
        val radius = minOf(width, height) / 2f - strokeWidth / 2f
        val rect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)

        canvas.drawCircle(cx, cy, radius, trackPaint)

        val values = longArrayOf(video, image, live, other)
        // An angle of -90 starts at twelve o'clock. For example, values 3, 1, 0, 0 give sweeps of
        // 270 and 90, which close the circle exactly.
        var startAngle = -90f
        var ci = 0
        for (v in values) {
            val sweep = (v.toFloat() / total) * 360f
            // Zero categories are skipped, but ci still advances, so each color stays tied to its
            // category position.
            if (sweep > 0) {
                arcPaint.color = colors[ci]
                canvas.drawArc(rect, startAngle, sweep, false, arcPaint)
                startAngle += sweep
            }
            ci++
        }
    }
}
