// Stand-in for MPAndroidChart (JitPack only, not served here): axes, legend and description with
// the settings the callers make; the charts in ..charts read them when drawing.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

abstract class ComponentBase {
    var isEnabled: Boolean = true
    var typeface: Typeface? = null
    /**
     * Text defaults to dark grey here, whereas MPAndroidChart's components default to black.
     */
    var textColor: Int = Color.DKGRAY
    var textSize: Float = 10f
}

abstract class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter? = null
    var labelCount: Int = 6
        private set
    var isForceLabelsEnabled: Boolean = false
        private set
    var isDrawGridLinesEnabled: Boolean = true
        private set
    internal var customMinimum: Float? = null
    internal var customMaximum: Float? = null

    var axisMinimum: Float
        get() = customMinimum ?: 0f
        set(value) {
            customMinimum = value
        }

    var axisMaximum: Float
        get() = customMaximum ?: 0f
        set(value) {
            customMaximum = value
        }

    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
        isForceLabelsEnabled = force
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun formatLabel(value: Float): String = valueFormatter?.getAxisLabel(value, this) ?: "%.0f".format(value)
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position: XAxisPosition = XAxisPosition.TOP
}

class YAxis : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    var position: YAxisLabelPosition = YAxisLabelPosition.OUTSIDE_CHART
}

class Legend : ComponentBase()

class Description : ComponentBase() {
    var text: String = ""
}
