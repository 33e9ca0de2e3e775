/*
 * Sets the measured height from the measured width, ignoring heightMeasureSpec entirely, so the
 * view's height always follows its width. The width is taken as the spec size in every measure
 * mode.
 */
package com.fendevex.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 按当前 Drawable 的宽高比测量高度；Drawable 无有效尺寸时使用 16:9。
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A zero width falls back to default image measuring, because a derived height of zero
        // would be useless.
        if (width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // A 1200x600 drawable gives a ratio of 0.5, so a width of 1080 measures to a height of
        // 540.
        val ratio = getDrawable()?.let { drawable ->
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                intrinsicHeight.toFloat() / intrinsicWidth
            } else {
                DEFAULT_HEIGHT_RATIO
            }
        } ?: DEFAULT_HEIGHT_RATIO
        // This keeps the height at least 1 pixel; for example, width 1 times 9/16 is 0.5625, which
        // truncates to 0 and then becomes 1.
        val height = (width * ratio).toInt().coerceAtLeast(1)
        setMeasuredDimension(width, height)
    }

    companion object {
        private const val DEFAULT_HEIGHT_RATIO = 9f / 16f
    }
}
