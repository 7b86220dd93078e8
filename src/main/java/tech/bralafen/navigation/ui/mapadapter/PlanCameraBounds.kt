package tech.bralafen.navigation.ui.mapadapter

import tech.bralafen.navigation.base.LatLonLocation

/**
 * Marker type for camera bound choices, such as CustomBox, HighlightedPlan, NotApplied and
 * PlanUnion.
 */
sealed interface PlanCameraBounds {
    /** Custom camera bounds with a bearing. */
    data class CustomBox(val included: List<LatLonLocation>, val bearing: Double) : PlanCameraBounds

    /** Bounds of the highlighted plan. */
    data object HighlightedPlan : PlanCameraBounds

    /** Camera position does not need to change. */
    data object NotApplied : PlanCameraBounds

    /** The union of drawn plans. */
    data object PlanUnion : PlanCameraBounds
}
