// Stand-in for MPAndroidChart (JitPack only, not served here): the base of a chart marker view.
package com.github.mikephil.charting.components

import android.content.Context
import android.widget.RelativeLayout
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context) : RelativeLayout(context) {
    open fun getOffset(): MPPointF = MPPointF(0f, 0f)
}
