// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which is not served here: a plain image view, no zoom.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Unlike the library's PhotoView, this has no scale, zoom or photo-tap methods.
 */
class PhotoView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
