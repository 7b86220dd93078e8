/*
 * Draws one statistics block inside a column: a section title followed by a RouteChart of route
 * entries. classId picks the block: 0 gives the surface label with stats.surfaceEntries, and any
 * other value gives the traffic label with stats.trafficEntries. Each chart gets a
 * RoutePlanDetailScreenLambda17 built with the matching classId and the same value-formatting
 * function, and that object renders the text for each chart entry.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.res.stringResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle
import com.cyrolix.bikeapp.ui.ride.stats.RouteChart

class RoutePlanDetailScreenLambda11(
    val stats: DisplayableRoutePlanStats,
    val function: Function1<Double, Any?>,
    val classId: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, intValue: Int) {
        when (this.classId) {
            0 -> {
                SectionTitle(stringResource(
                    R.string.surface_label,
                    composer,
                    0
                ), null, 0L, composer, 0, 6)
                RouteChart(
                    stats.surfaceEntries,
                    null,
                    rememberComposableLambda(-2119954467, composer, RoutePlanDetailScreenLambda17(0, function)),
                    composer,
                    384
                )
            }
            else -> {
                SectionTitle(stringResource(
                    R.string.traffic_label,
                    composer,
                    0
                ), null, 0L, composer, 0, 6)
                RouteChart(
                    stats.trafficEntries,
                    null,
                    rememberComposableLambda(-30629538, composer, RoutePlanDetailScreenLambda17(1, function)),
                    composer,
                    384
                )
            }
        }
    }
}
