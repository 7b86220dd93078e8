package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.location.PlanId
import tech.bralafen.navigation.base.navigation.InstructionEvent

/**
 * What the navigation screen shows of the running ride, built by [NavigationViewModel.state].
 * The engine of this version reports no off-route state, lane guidance, next instruction or
 * alternative routes, so those keep their empty values.
 */
data class NavigationState(
    val isTracking: Boolean = false,
    val isNavigating: Boolean = false,
    /** A recorded ride is replayed (mocking). */
    val isNavigationPreview: Boolean = false,
    val isNavigationFinished: Boolean = false,
    val isOffRoute: Boolean = false,
    val isBatterySaverEnabled: Boolean = false,
    val isNightMode: Boolean = false,
    val navigationInstruction: InstructionEvent? = null,
    val nextNavigationInstruction: InstructionEvent? = null,
    val laneGuidance: List<String> = emptyList(),
    val navigationProgress: NavigationProgress = NavigationProgress(),
    val alternativeRoutesToShow: List<PlanId> = emptyList(),
) {
    /** Where the rider is on the plan: [sequencePosition] is the index of the plan's leg. */
    data class TrackPosition(val sequencePosition: Int = 0)

    data class NavigationProgress(val trackPosition: TrackPosition = TrackPosition())
}
