// Stand-in for MPAndroidChart (JitPack only, not served here): data sets and chart data with the
// members the callers set; the charts in ..charts draw them.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.IFillFormatter

/**
 * Entries are a fixed list with no way to add or remove one, unlike MPAndroidChart's DataSet.
 */
open class DataSet<T : Entry>(val entries: List<T>, val label: String?) {
    var color: Int = Color.rgb(140, 234, 255)
        private set
    var valueTypeface: Typeface? = null
    var valueTextSize: Float = 9f
    var isDrawValuesEnabled: Boolean = true
        private set

    val entryCount: Int get() = entries.size
    val yMin: Float get() = entries.minOfOrNull { it.y } ?: 0f
    val yMax: Float get() = entries.maxOfOrNull { it.y } ?: 0f
    val xMin: Float get() = entries.minOfOrNull { it.x } ?: 0f
    val xMax: Float get() = entries.maxOfOrNull { it.x } ?: 0f

    fun setColor(color: Int) {
        this.color = color
    }

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }
}

class LineDataSet(entries: List<Entry>, label: String?) : DataSet<Entry>(entries, label) {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode: Mode = Mode.LINEAR
    var cubicIntensity: Float = 0.2f
    /**
     * Lines default to width 1 here, unlike MPAndroidChart's 2.5.
     */
    var lineWidth: Float = 1f
    var highLightColor: Int = Color.rgb(255, 187, 115)
    var fillColor: Int = Color.rgb(140, 234, 255)
    var fillAlpha: Int = 85
    var fillFormatter: IFillFormatter? = null
    var isDrawFilledEnabled: Boolean = false
        private set
    var isDrawCirclesEnabled: Boolean = true
        private set
    var isHorizontalHighlightIndicatorEnabled: Boolean = true
        private set

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        isDrawCirclesEnabled = enabled
    }

    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) {
        isHorizontalHighlightIndicatorEnabled = enabled
    }
}

class BarDataSet(entries: List<BarEntry>, label: String?) : DataSet<BarEntry>(entries, label)

open class ChartData<S : DataSet<*>>(sets: List<S>) {
    val dataSets: MutableList<S> = sets.toMutableList()

    val yMin: Float get() = dataSets.filter { it.entryCount > 0 }.minOfOrNull { it.yMin } ?: 0f
    val yMax: Float get() = dataSets.filter { it.entryCount > 0 }.maxOfOrNull { it.yMax } ?: 0f
    val xMin: Float get() = dataSets.filter { it.entryCount > 0 }.minOfOrNull { it.xMin } ?: 0f
    val xMax: Float get() = dataSets.filter { it.entryCount > 0 }.maxOfOrNull { it.xMax } ?: 0f
    val entryCount: Int get() = dataSets.sumOf { it.entryCount }

    fun setValueTextSize(size: Float) {
        for (set in dataSets) set.valueTextSize = size
    }
}

class LineData(sets: List<LineDataSet>) : ChartData<LineDataSet>(sets)

class BarData(sets: List<BarDataSet>) : ChartData<BarDataSet>(sets) {
    var barWidth: Float = 0.85f
}
