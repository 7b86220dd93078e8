/*
 * Adapts a Double-to-text function into a Vico CartesianValueFormatter. For every classId, format
 * ignores the measuring context and returns function applied to the value, so the chart shows
 * exactly the text that function gives for each value.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter

class RoutePlanDetailScreenLambda20 : CartesianValueFormatter {
    val classId: Int
    val function: Function1<Double, CharSequence>

    constructor(classId: Int, function: Function1<Double, CharSequence>) {
        this.classId = classId
        this.function = function
    }

    override fun format(
        cartesianMeasuringContext: CartesianMeasuringContext,
        f: Double
    ): CharSequence {
        when (classId) {
            0 -> return function.invoke(f)
            else -> return function.invoke(f)
        }
    }
}
