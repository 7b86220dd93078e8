/*
 * Turns the plan and game point resources, the optional planned ride and the text details into
 * UiState. The plan resource picks the top-level state. Only its success builds the details, a
 * points qualification and, from planned ride membership, the RoutePlanType with its main action.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Application
import android.net.Uri
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.`SimpleUiState$Error`
import com.cyrolix.bikeapp.core.`SimpleUiState$Loading`
import com.cyrolix.bikeapp.core.`SimpleUiState$Success`
import com.cyrolix.bikeapp.core.data.repository.common.Error as ErrorResource
import com.cyrolix.bikeapp.core.data.repository.common.Loading as LoadingResource
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success as SuccessResource
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState
import com.cyrolix.bikeapp.ui.ride.RoutePlanDetailViewModel.UiState.RoutePlanType
import com.cyrolix.bikeapp.ui.ride.choice.ingress.toDisplayableRoutePlanStats
import com.cyrolix.bikeapp.ui.ride.stats.DisplayableGamePoint
import kotlinx.collections.immutable.toImmutableList
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.routing.RoutePlanTextDetailsState
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

// Builds the detail screen state from the route plan, its game points and the planned ride.
internal fun mapRoutePlanUiState(
    model: RoutePlanDetailViewModel,
    resource: Resource<*>,
    gamePoints: Resource<*>,
    plannedRide: PlannedRide?,
    routePlanTextDetails: RoutePlanTextDetailsState,
    planId: PlanId
): UiState = when (resource) {

    is LoadingResource -> UiState.Loading

    is SuccessResource -> {
        // Relies on the plan collector putting a RoutePlan in Success; any other data would throw
        // ClassCastException.
        val plan = resource.data as RoutePlan
        // Text details are used only once Available; any other state passes null.
        val planDetails =
            plan.toDisplayableRoutePlanStats(
                model.getApplication<Application>(),
                model.distanceFormatter,
                model.durationFormatter,
                (routePlanTextDetails as? RoutePlanTextDetailsState.Available)?.details,
            )
        val qualification = when (gamePoints) {
            is SuccessResource -> {
                when {
                    // Checked before distance, so a plan for which containsPt holds shows the
                    // other-track message even when it is also short.
                    RoutePlanUtils.containsPt(plan) -> `SimpleUiState$Error`(model.getString(R.string.other_track_label_info))
                    // A plan with distance 850 gets the short-ride message, with 1,000 formatted
                    // at trip scale, while exactly 1,000 falls through to the points list.
                    plan.distance < 1_000 -> `SimpleUiState$Error`(
                        model.getString(
                            R.string.short_ride_info,
                            model.distanceFormatter
                                .distance(1_000.0, DistanceRounding.TRIP_SCALE)
                                .toSimpleString()
                        )
                    )

                    else -> {
                        // Assumes the data is an Iterable<GamePoint>. Each point becomes an image
                        // URI made of a fixed base, its disciplineId and .png, paired with its
                        // value; for example, disciplineId 7 gives a URI ending in 7.png.
                        `SimpleUiState$Success`(
                            (gamePoints.data as Iterable<GamePoint>)
                                .map { DisplayableGamePoint(
                                    Uri.parse(String.format("%s%s.png", "https://app.example/img/disciplines/", it.disciplineId)),
                                    it.value)
                                }
                                .toImmutableList()
                        )
                    }
                }
            }

            is ErrorResource -> {
                when (gamePoints.errorCode) {
                    Resource.ErrorCode.NO_NETWORK -> `SimpleUiState$Error`("")
                    else -> `SimpleUiState$Error`("")
                }
            }

            is LoadingResource -> `SimpleUiState$Loading`.INSTANCE
        }
        // Joined only when a planned ride exists and one of its members has the signed-in uid; &&
        // skips the uid lookup when there is no ride.
        val isJoined = plannedRide != null && run {
            val uid = model.plannedRideRepository.authProvider.uid
            plannedRide.members.any { member -> member.uid == uid }
        }
        // Order matters: membership is checked first, any other planned ride becomes a preview,
        // and plans without a planned ride are generic. All three disable editing when containsPt
        // holds.
        val routePlanType = when {
            isJoined -> RoutePlanType.PlannedRideJoined(
                isEditEnabled = !RoutePlanUtils.containsPt(plan),
                mainAction = NavigateToPlanAction(model, planId)
            )

            plannedRide != null -> RoutePlanType.PlannedRidePreview(
                isEditEnabled = !RoutePlanUtils.containsPt(plan),
                mainAction = UserSearchFragmentAction(model, plannedRide)
            )

            else -> RoutePlanType.GenericRoutePlan(
                isEditEnabled = !RoutePlanUtils.containsPt(plan),
                mainAction = NavigateToPlanAction(model, planId)
            )
        }
        // qualification may still be Loading here, so a new Success follows once the game points
        // arrive.
        UiState.Success(planDetails, qualification, routePlanType)
    }

    is ErrorResource -> UiState.Error
}
