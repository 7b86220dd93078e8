/*
 * Describes how route choices are shown, as a closed set of Parcelable variants that @Parcelize
 * can write into a Bundle or saved state. Five variants carry a responseId, while Chat carries a
 * list of plan IDs instead.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Parcelable
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.pojos.PlanSpecification
import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, an exhaustive when over it must handle all six variants.
 */
sealed interface RouteChoiceMode : Parcelable {
    @Parcelize
    data class Default(
        val responseId: String,
        val planId: String?,
        val planSpec: PlanSpecification?,
        val showPostIntroRouteReadySnackbar: Boolean,
    ) : RouteChoiceMode

    /**
     * Unlike Default, planId here is non-null.
     */
    @Parcelize
    data class PlannedRidePreview(
        val responseId: String,
        val planId: String,
        val isJoined: Boolean,
        val localId: Long,
    ) : RouteChoiceMode

    @Parcelize
    data class RouteEditOnly(
        val responseId: String,
        val planId: String,
    ) : RouteChoiceMode

    @Parcelize
    data class MapMatched(
        val responseId: String,
    ) : RouteChoiceMode

    @Parcelize
    data class DetourSelection(
        val responseId: String,
    ) : RouteChoiceMode

    @Parcelize
    data class Chat(
        val planIds: List<PlanId>,
        val highlightedPlanId: PlanId?,
    ) : RouteChoiceMode
}
