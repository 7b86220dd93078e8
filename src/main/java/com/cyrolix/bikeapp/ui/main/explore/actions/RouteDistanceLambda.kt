/*
 * Turns a requested route distance into the distance to use. Zero and positive values pass through
 * unchanged, while a negative value is replaced by a constant chosen by the stored distance unit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import kotlinx.coroutines.flow.first
import tech.bralafen.navigation.android.utils.DistanceUnits

class RouteDistanceLambda(
    private val model: PlannerViewModel
) {
    suspend operator fun invoke(distance: Float): Float {
        // A negative distance falls back to the default limit in the user's distance unit
        return if (distance < 0) {
             // first() waits for one unit value from the data store, then stops collecting.
             when (model.uiDataStore.distanceUnit.first()) {
                DistanceUnits.Metric -> 40_000f
                DistanceUnits.Imperial -> 40_233.6f
            }
        } else distance
    }
}
