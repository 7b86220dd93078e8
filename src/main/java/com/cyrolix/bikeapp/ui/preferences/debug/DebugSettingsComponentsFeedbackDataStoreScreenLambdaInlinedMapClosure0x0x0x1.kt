/*
 * A Flow wrapper: each collect collects the `MainActivity$special$$inlined$map$1` source once and
 * passes its values to a RouteChoiceViewModelSpecialInlinedMapClosure1x2 that wraps the downstream
 * collector. classId only picks the integer given to that wrapper.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.ui.main.`MainActivity$special$$inlined$map$1`
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelSpecialInlinedMapClosure1x2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebugSettingsComponentsFeedbackDataStoreScreenLambdaInlinedMapClosure0x0x0x1(
    val source: `MainActivity$special$$inlined$map$1`,
    val classId: Int,
) : Flow<Any?> {
    // Each variant forwards the source through a differently configured mapping collector
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId 0 to 4 give 7 to 11 (3 gives 10, for example), and any other value, negative
        // ones included, gives 12.
        when (classId) {
            0 -> source.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 7))
            1 -> source.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 8))
            2 -> source.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 9))
            3 -> source.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 10))
            4 -> source.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 11))
            else -> source.collect(RouteChoiceViewModelSpecialInlinedMapClosure1x2(collector, 12))
        }
    }
}
