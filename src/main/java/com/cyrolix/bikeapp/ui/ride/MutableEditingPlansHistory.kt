package com.cyrolix.bikeapp.ui.ride

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The route choice's edit history: the selected set being edited (null outside edit mode) and
 * the sets to step back and forward to.
 */
class MutableEditingPlansHistory {
    val flow = MutableStateFlow<RouteChoiceViewModel.RoutePlanSelectedSet?>(null)

    var value: RouteChoiceViewModel.RoutePlanSelectedSet?
        get() = flow.value
        set(value) { flow.value = value }

    /** The plans being edited, or null while not editing. */
    val activePlansFlow = flow.map { it?.editingPlans }

    val backHistory = mutableListOf<RouteChoiceViewModel.RoutePlanSelectedSet>()
    val forwardHistory = mutableListOf<RouteChoiceViewModel.RoutePlanSelectedSet>()
}
