/*
 * Holds the route plan detail screen's state. uiState combines four flows into one UiState through
 * mapRoutePlanUiState: the plan and its game points (each emitting loading, then a result), the
 * planned ride and the plan's text details. combine waits until every source has emitted, and each
 * call builds fresh cold flows, so each collector issues its own requests. One-off navigation goes
 * through the transition state flow, which main actions such as NavigateToPlanAction set. The
 * discovery flows and the on...Shown methods forward to FeatureDiscoveryRepository.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PlannedRideRepository
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.routing.data.RoutePlanTextDetailsLoader
import com.cyrolix.bikeapp.ui.ride.choice.ingress.DisplayableRoutePlanStats
import com.cyrolix.bikeapp.ui.ride.stats.GetRoutePlanGamePointsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import com.cyrolix.bikeapp.data.model.PlannedRide
import tech.bralafen.navigation.routing.RoutePlanTextDetailsState
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

/**
 * The mapper and the plan and game point collectors read these dependencies straight off the
 * instance, so they stay public vals.
 */
class RoutePlanDetailViewModel(
    val planRepository: PlanRepository,
    val getRoutePlanGamePoints: GetRoutePlanGamePointsUseCase,
    val distanceFormatter: DistanceFormatter,
    val durationFormatter: DurationFormatter,
    val routePlanTextDetailsLoader: RoutePlanTextDetailsLoader,
    val plannedRideRepository: PlannedRideRepository,
    work: CycleNowWork,
    val featureDiscoveryRepository: FeatureDiscoveryRepository,
    application: Application,
    ) : AndroidViewModel(application) {

    /**
     * Starts at None. As a StateFlow it keeps only the latest value and skips a value equal to the
     * current one, so setting Navigation for the same plan twice in a row emits once, because
     * Navigation is a data class.
     */
    val transition = MutableStateFlow<Transition>(Transition.None)

    var refreshedPlannedRideId: Long? = null

    val plannedRideIdInput = MutableStateFlow<Long?>(null)

    /**
     * True only when the discovery flag is set and plan export is unlocked; combine emits nothing
     * until both sources have produced a value.
     */
    val shouldShowGpxExportDiscovery: Flow<Boolean> = combine(
        featureDiscoveryRepository.dataStore.valueFlow(featureDiscoveryRepository.dataStore.gpxExportDiscoveryKey, true),
        featureDiscoveryRepository.plusRepository.unlockedFeatures.map { it.hasPlanExport },
    ) { shouldShow, isUnlocked -> shouldShow && isUnlocked }

    val shouldShowRouteShareDiscovery: Flow<Boolean> = featureDiscoveryRepository.shouldShowRouteShareDiscovery()

    val shouldShowPanelScrollDiscovery: Flow<Boolean> = featureDiscoveryRepository.routeDetailPanelScrollDiscovery

    /**
     * The screen's state for one plan: the plan, its game points, the planned ride (when routeId
     * names one) and the plan's text details, mapped together on each change.
     */
    fun uiState(planId: PlanId, routeId: Long?): Flow<UiState> = combine(
        flow { collectRoutePlanById(this@RoutePlanDetailViewModel, planId) },
        flow { collectRoutePlanGamePoints(this@RoutePlanDetailViewModel, planId) },
        plannedRideRepository.observePlannedRide(null, routeId),
        routePlanTextDetailsLoader.observe(listOf(planId)).map { it[planId] ?: RoutePlanTextDetailsState.Loading },
    ) { plan, gamePoints, plannedRide, textDetails ->
        mapRoutePlanUiState(this, plan, gamePoints, plannedRide, textDetails, planId)
    }

    /** Counts this route detail view, once each time the screen opens. */
    fun start() = featureDiscoveryRepository.countRouteDetailView()

    /**
     * Hides the GPX export hint through the repository; shouldShowGpxExportDiscovery reads its
     * flag from that repository's data store.
     */
    fun onGpxExportDiscoveryShown() = featureDiscoveryRepository.hideGpxExportDiscovery()

    /**
     * Records a view of the share hint rather than hiding it, so whether it shows again is left to
     * shouldShowRouteShareDiscovery.
     */
    fun onRouteShareDiscoveryShown() = featureDiscoveryRepository.countRouteShareDiscovery()

    fun onPanelScrollDiscoveryShown() = featureDiscoveryRepository.setRouteDetailPanelScrollDiscoverySeen()

    /**
     * One-off screen events kept in transition; None is the resting value, meaning nothing is
     * pending.
     */
    sealed interface Transition {

        // Set by NavigateToPlanAction with the plan to navigate to.
        data class Navigation(val planId: PlanId) : Transition
        object None : Transition
        /** Opens the user search to invite riders to this planned ride. */
        data class UserSearch(val plannedRide: PlannedRide) : Transition
    }

    /**
     * Loading and Error follow the plan resource alone. Success needs a loaded plan, while its
     * game points may still be loading or have failed inside qualification.
     */
    sealed interface UiState {
        object Loading : UiState
        object Error : UiState
        class Success(
            val routeDetails: DisplayableRoutePlanStats,
            val qualification: SimpleUiState,
            val routePlanType: RoutePlanType,
        ) : UiState

        /**
         * Switches for the detail screen's buttons, one set per kind of plan; a null mainAction
         * leaves the main button with nothing to run.
         */
        interface RoutePlanType {
            val isEditEnabled: Boolean
            val isSaveEnabled: Boolean
            val isShareEnabled: Boolean
            val mainAction: (() -> Unit)?
            /** The main action's button label: navigating the plan, unless a type says otherwise. */
            val mainActionLabel: Int
                get() = R.string.navigate

            /** While the plan loads: no action at all. */
            object Loading : RoutePlanType {
                override val isEditEnabled = false
                override val isSaveEnabled = false
                override val isShareEnabled = false
                override val mainAction: (() -> Unit)? = null
            }

            /** A plan shown as a preview (e.g. in the intro), whose host supplies its own action. */
            object EditPreview : RoutePlanType {
                /**
                 * Same values as Loading, kept as a separate object so a preview can be told apart
                 * from a plan that is still loading.
                 */
                override val isEditEnabled = false
                override val isSaveEnabled = false
                override val isShareEnabled = false
                override val mainAction: (() -> Unit)? = null
            }

            /**
             * A plain plan that can be saved and shared; the mapper turns editing off when
             * RoutePlanUtils.containsPt holds for the plan.
             */
            class GenericRoutePlan(
                override val isEditEnabled: Boolean,
                override val mainAction: (() -> Unit)?
            ) : RoutePlanType {

                override val isSaveEnabled: Boolean
                    get() = true
                override val isShareEnabled: Boolean
                    get() = true
            }

            /**
             * A planned ride the user is a member of: it can be shared but not saved, and the
             * mapper gives it a navigation action.
             */
            class PlannedRideJoined(
                override val isEditEnabled: Boolean,
                override val mainAction: (() -> Unit)?
            ) : RoutePlanType {

                override val isSaveEnabled: Boolean
                    get() = false
                override val isShareEnabled: Boolean
                    get() = true
            }

            /**
             * A planned ride the user is not a member of: it can be shared but not saved.
             */
            class PlannedRidePreview(
                override val isEditEnabled: Boolean,
                override val mainAction: (() -> Unit)?
            ) : RoutePlanType {

                override val isSaveEnabled: Boolean
                    get() = false
                override val isShareEnabled: Boolean
                    get() = true
                // Its main action opens the user search to invite riders.
                override val mainActionLabel: Int
                    get() = R.string.invite_friend
            }
        }
    }
}
