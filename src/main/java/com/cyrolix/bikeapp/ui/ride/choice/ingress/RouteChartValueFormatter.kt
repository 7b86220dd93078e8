/*
 * Adapts a plain Double-to-CharSequence function to the chart library's CartesianValueFormatter,
 * so the same formatter used for entry labels can format chart values.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.patrykandpatrick.vico.compose.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianValueFormatter

class RouteChartValueFormatter(
    valueFormatter: Function1<Double, CharSequence>,
    classId: Byte,
) : CartesianValueFormatter {
    val function: Function1<Double, CharSequence>
    val classId: Byte

    init {
        this.function = valueFormatter
        this.classId = classId
    }

    /**
     * The measuring context is not read; the value alone decides the text.
     */
    override fun format(context: CartesianMeasuringContext, value: Double): CharSequence {
        return function.invoke(value)
    }
}
