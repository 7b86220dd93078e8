package com.cyrolix.bikeapp.ui.ride

import android.app.Application
import androidx.lifecycle.AndroidViewModel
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
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

/**
 * View model for the route plan detail screen; the mapper, actions and flow collectors reach
 * repositories and formatters through its public properties.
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
     * One-shot navigation request that stays None until an action sets Navigation with the plan to
     * open.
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

    sealed interface Transition {

        data class Navigation(val planId: PlanId) : Transition
        object None : Transition
    }

    sealed interface UiState {
        object Loading : UiState
        object Error : UiState
        /**
         * Holds the plan stats, the game-point qualification state, and the type that decides
         * which buttons and main action the screen offers.
         */
        class Success(
            val routeDetails: DisplayableRoutePlanStats,
            val qualification: SimpleUiState,
            val routePlanType: RoutePlanType,
        ) : UiState

        /**
         * A null mainAction means the screen has no main action to run.
         */
        interface RoutePlanType {
            val isEditEnabled: Boolean
            val isSaveEnabled: Boolean
            val isShareEnabled: Boolean
            val mainAction: (() -> Unit)?

            class GenericRoutePlan(
                override val isEditEnabled: Boolean,
                override val mainAction: (() -> Unit)?
            ) : RoutePlanType {

                override val isSaveEnabled: Boolean
                    get() = true
                override val isShareEnabled: Boolean
                    get() = true
            }

            class PlannedRideJoined(
                override val isEditEnabled: Boolean,
                override val mainAction: (() -> Unit)?
            ) : RoutePlanType {

                /**
                 * Saving is off for planned rides, whether joined or only previewed, while sharing
                 * stays on for every plan type.
                 */
                override val isSaveEnabled: Boolean
                    get() = false
                override val isShareEnabled: Boolean
                    get() = true
            }

            class PlannedRidePreview(
                override val isEditEnabled: Boolean,
                override val mainAction: (() -> Unit)?
            ) : RoutePlanType {

                override val isSaveEnabled: Boolean
                    get() = false
                override val isShareEnabled: Boolean
                    get() = true
            }
        }
    }
}
