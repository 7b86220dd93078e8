// Stand-in for MPAndroidChart (JitPack only, not served here): LineChart, BarChart and
// HorizontalBarChart as plain Views that draw their data with a Canvas: axis labels from the
// axes' formatters, lines (optionally filled) or bars in each data set's colour.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData

/**
 * Only draws, unlike MPAndroidChart, which handles gestures and draws a legend and description by
 * default: here the touch, drag and scale flags are stored but never read, and no legend,
 * description or right axis is drawn.
 */
abstract class BarLineChartBase<D : ChartData<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    var description: Description? = Description()
    var isDragEnabled: Boolean = true
    var isTouchEnabled: Boolean = true
        private set
    var isScaleXEnabled: Boolean = true
        private set
    var isScaleYEnabled: Boolean = true
        private set
    var isDrawGridBackgroundEnabled: Boolean = false
        private set

    var data: D? = null
        set(value) {
            field = value
            invalidate()
        }

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10f * resources.displayMetrics.density }
    private val noDataText = "No chart data available."

    /** Bottom of the value range drawn: the left axis minimum when set, else the data minimum. */
    val yChartMin: Float get() = axisLeft.customMinimum ?: minOf(0f, data?.yMin ?: 0f)
    /**
     * This range always reaches zero and adds no margin at either end, whereas MPAndroidChart
     * starts at the data minimum and adds 10% of the range below and above by default.
     */
    val yChartMax: Float get() = axisLeft.customMaximum ?: (data?.yMax ?: 0f)

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setScaleXEnabled(enabled: Boolean) {
        isScaleXEnabled = enabled
    }

    fun setScaleYEnabled(enabled: Boolean) {
        isScaleYEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        isDrawGridBackgroundEnabled = enabled
    }

    fun clear() {
        data = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = data
        if (d == null || d.entryCount == 0) {
            textPaint.color = Color.GRAY
            canvas.drawText(noDataText, (width - textPaint.measureText(noDataText)) / 2f, height / 2f, textPaint)
            return
        }
        val pad = textPaint.textSize * 3f
        val left = if (axisLeft.isEnabled) pad else 0f
        val bottom = height - if (xAxis.isEnabled) textPaint.textSize * 2f else 0f
        drawData(canvas, d, left, 0f, width.toFloat(), bottom)
    }

    protected fun drawAxisLabel(canvas: Canvas, axis: com.github.mikephil.charting.components.AxisBase, value: Float, x: Float, y: Float) {
        textPaint.color = axis.textColor
        textPaint.typeface = axis.typeface
        canvas.drawText(axis.formatLabel(value), x, y, textPaint)
    }

    protected abstract fun drawData(canvas: Canvas, data: D, left: Float, top: Float, right: Float, bottom: Float)
}

class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BarLineChartBase<LineData>(context, attrs, defStyle) {
    val lineData: LineData? get() = data

    override fun drawData(canvas: Canvas, data: LineData, left: Float, top: Float, right: Float, bottom: Float) {
        val xMin = xAxis.customMinimum ?: data.xMin
        val xMax = xAxis.customMaximum ?: data.xMax
        val yMin = yChartMin
        val yMax = yChartMax
        val xSpan = (xMax - xMin).takeIf { it > 0f } ?: 1f
        val ySpan = (yMax - yMin).takeIf { it > 0f } ?: 1f
        fun px(x: Float) = left + (x - xMin) / xSpan * (right - left)
        fun py(y: Float) = bottom - (y - yMin) / ySpan * (bottom - top)

        if (axisLeft.isEnabled) {
            val n = axisLeft.labelCount
            for (i in 0 until n) {
                val v = yMin + ySpan * i / (n - 1)
                drawAxisLabel(canvas, axisLeft, v, 0f, py(v).coerceAtLeast(textPaint.textSize))
            }
        }
        if (xAxis.isEnabled) {
            val n = xAxis.labelCount
            for (i in 0 until n) {
                val v = xMin + xSpan * i / (n - 1)
                // X labels always go along the bottom because position is never read, whereas
                // MPAndroidChart's XAxis defaults to TOP.
                drawAxisLabel(canvas, xAxis, v, px(v).coerceAtMost(right - textPaint.textSize * 2), height.toFloat() - 2f)
            }
        }
        for (set in data.dataSets) {
            if (set.entryCount == 0) continue
            val points = set.entries.sortedBy { it.x }
            val line = Path()
            // Only straight segments are drawn: the data set's mode, circles and value labels are
            // ignored, whereas MPAndroidChart draws circles and values by default.
            points.forEachIndexed { i, e -> if (i == 0) line.moveTo(px(e.x), py(e.y)) else line.lineTo(px(e.x), py(e.y)) }
            if (set.isDrawFilledEnabled) {
                val fillY = py(set.fillFormatter?.getFillLinePosition(set, this) ?: yMin)
                val fill = Path(line)
                fill.lineTo(px(points.last().x), fillY)
                fill.lineTo(px(points.first().x), fillY)
                fill.close()
                paint.style = Paint.Style.FILL
                paint.color = set.fillColor
                paint.alpha = set.fillAlpha
                canvas.drawPath(fill, paint)
            }
            paint.style = Paint.Style.STROKE
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
            canvas.drawPath(line, paint)
        }
    }
}

open class BarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BarLineChartBase<BarData>(context, attrs, defStyle) {
    /** Draws vertical bars, one slot per x value, from the value axis minimum up. */
    override fun drawData(canvas: Canvas, data: BarData, left: Float, top: Float, right: Float, bottom: Float) {
        val xMin = data.xMin - 0.5f
        val xSpan = (data.xMax + 0.5f - xMin).takeIf { it > 0f } ?: 1f
        val yMin = yChartMin
        val ySpan = (yChartMax - yMin).takeIf { it > 0f } ?: 1f
        val slot = (right - left) / xSpan
        paint.style = Paint.Style.FILL
        for (set in data.dataSets) {
            paint.color = set.color
            for (e in set.entries) {
                val cx = left + (e.x - xMin) * slot
                val barTop = bottom - (e.y - yMin) / ySpan * (bottom - top)
                canvas.drawRect(cx - slot * data.barWidth / 2f, barTop, cx + slot * data.barWidth / 2f, bottom, paint)
                if (xAxis.isEnabled) drawAxisLabel(canvas, xAxis, e.x, cx - slot / 4f, height.toFloat() - 2f)
            }
        }
    }
}

class HorizontalBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BarChart(context, attrs, defStyle) {
    /** Draws horizontal bars, one row per x value, from the left edge out to the value. */
    override fun drawData(canvas: Canvas, data: BarData, left: Float, top: Float, right: Float, bottom: Float) {
        val xMin = data.xMin - 0.5f
        val xSpan = (data.xMax + 0.5f - xMin).takeIf { it > 0f } ?: 1f
        val yMin = yChartMin
        val ySpan = (yChartMax - yMin).takeIf { it > 0f } ?: 1f
        // This chart fills the whole view and draws no axis labels, unlike MPAndroidChart, which
        // labels both axes.
        val row = height / xSpan
        paint.style = Paint.Style.FILL
        for (set in data.dataSets) {
            paint.color = set.color
            for (e in set.entries) {
                val cy = (e.x - xMin) * row
                val end = (e.y - yMin) / ySpan * width
                canvas.drawRect(0f, cy - row * data.barWidth / 2f, end, cy + row * data.barWidth / 2f, paint)
            }
        }
    }
}
