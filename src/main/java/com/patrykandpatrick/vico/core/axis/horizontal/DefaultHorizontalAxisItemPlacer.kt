package com.patrykandpatrick.vico.core.axis.horizontal

import com.patrykandpatrick.vico.core.chart.dimensions.HorizontalDimensions
import com.patrykandpatrick.vico.core.chart.layout.HorizontalLayout
import com.patrykandpatrick.vico.core.context.MeasureContext

/**
 * Places horizontal axis items using a label [spacing] and [offset]. When [shiftExtremeTicks] is false, the start and
 * end insets are halved; [addExtremeLabelPadding] controls label padding for the first and last data points.
 */
public class DefaultHorizontalAxisItemPlacer(
    public val spacing: Int,
    public val offset: Int,
    public val shiftExtremeTicks: Boolean,
    public val addExtremeLabelPadding: Boolean,
) {
    /**
     * Returns the start inset needed so the first label fits; it never goes below zero in
     * FullWidth layout.
     */
    public fun getStartHorizontalAxisInset(
        context: MeasureContext,
        horizontalDimensions: HorizontalDimensions,
        maxLabelWidth: Float,
    ): Float {
        // With shifted extreme ticks the whole label lies beside the tick, otherwise only half of
        // it does, e.g. width 40 gives 40 or 20.
        val inset = if (shiftExtremeTicks) maxLabelWidth else maxLabelWidth / 2
        // FullWidth already reserves unscalable start padding, so that padding is subtracted;
        // inset 20 with padding 30 yields 0.
        return when (context.horizontalLayout) {
            is HorizontalLayout.Segmented -> inset
            is HorizontalLayout.FullWidth ->
                (inset - horizontalDimensions.unscalableStartPadding).coerceAtLeast(0f)
        }
    }

    public fun getEndHorizontalAxisInset(
        context: MeasureContext,
        horizontalDimensions: HorizontalDimensions,
        maxLabelWidth: Float,
    ): Float {
        // Same halving rule as the start inset, mirrored for the last label.
        val inset = if (shiftExtremeTicks) maxLabelWidth else maxLabelWidth / 2
        return when (context.horizontalLayout) {
            is HorizontalLayout.Segmented -> inset
            is HorizontalLayout.FullWidth ->
                (inset - horizontalDimensions.unscalableEndPadding).coerceAtLeast(0f)
        }
    }
}
