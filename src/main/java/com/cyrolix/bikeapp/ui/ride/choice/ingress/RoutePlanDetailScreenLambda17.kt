/*
 * Renders one chart entry as a line of body text: the formatted value, a space, then the entry
 * label. The entry's value is widened to Double and passed through function. String.format joins
 * the result with the label, and Text draws it in the body style read from LocalBikeAppTextStyles.
 * Both classId branches run the same steps, so the id does not change what is shown.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.ui.ride.stats.RouteChartEntry

class RoutePlanDetailScreenLambda17 : Function4<ColumnScope, RouteChartEntry, Composer, Int, Unit> {
    /**
     * Set to 0 by the surface chart and to 1 by the traffic chart in
     * RoutePlanDetailScreenLambda11.
     */
    val classId: Int
    val function: Function1<Double, Any?>

    constructor(classId: Int, function: Function1<Double, Any?>) {
        this.classId = classId
        this.function = function
    }

    override fun invoke(
        columnScope: ColumnScope,
        entry: RouteChartEntry,
        composer: Composer,
        intValue: Int
    ) {
        when (classId) {
            0 -> {
                // For example, if function returns "12 km" for 12.0 and the label is "Gravel", the
                // text is "12 km Gravel". A null result from function prints as "null".
                val format = String.format(
                    "%s %s",
                    *arrayOf(
                        function.invoke(entry.value.toDouble()),
                        entry.label
                    )
                )
                // Only the text and the style are supplied, and every other Text argument keeps
                // its default.
                Text(
                    format,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer.consume(LocalBikeAppTextStyles).body,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            else -> {
                val format = String.format(
                    "%s %s",
                    *arrayOf(
                        function.invoke(entry.value.toDouble()),
                        entry.label
                    )
                )
                Text(
                    format,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer.consume(LocalBikeAppTextStyles).body,
                    composer,
                    0,
                    0,
                    131070
                )
            }
        }
    }
}
