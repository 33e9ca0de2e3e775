package com.fendevex.live.ui.home

import android.view.View
import android.widget.TextView

/**
 * 标签信息数据类
 */
data class TabInfo(val tv: TextView, val indicator: View, val isSelected: Boolean)
