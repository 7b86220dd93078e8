/*
 * Holds the first ride input state in a state flow, starting at the Intro stage with nothing
 * chosen. setDefaults fills in the activity, the origin and the e-bike choice once, and navigateTo
 * swaps in a new navigation state atomically.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideOptions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.RoutingFactorProfile

class IntroFirstRideInputFlowViewModel : ViewModel() {
    /**
     * Set by the first setDefaults call, so later calls change nothing.
     */
    var initialized = false

    internal val _state = MutableStateFlow(
        FirstRideInputFlowState(
            FirstRideInputNavigationState(AppIntroFirstRideInputStage.Intro, emptyList()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false,
            false,
            FirstRideLocationCenterState(1, null),
            false,
        )
    )
    internal val state = _state.asStateFlow()

    /**
     * Seeds the form once per view model: the activity whose normal or e-bike profile is the
     * default profile (e-bike on when it is an e-bike profile) and the suggested origin.
     */
    internal fun setDefaults(profile: RoutingFactorProfile?, origin: SimpleLocation?) {
        if (initialized) return
        initialized = true
        // When several activities match, the first in list order wins; a null profile selects no
        // activity.
        val option = profile?.let { p ->
            AppIntroFirstRideOptions.activities.firstOrNull { it.routingProfile == p || it.eBikeRoutingProfile == p }
        }
        // A profile that matches only a normal routing profile leaves e-bike off; only a match on
        // an e-bike profile turns it on.
        _state.update {
            it.copy(
                selectedActivityId = option?.id,
                selectedOrigin = origin,
                selectedOriginSource = if (origin != null) FirstRideOriginSource.Suggested else null,
                lastAutomaticOrigin = origin,
                useElectricBike = profile != null && AppIntroFirstRideOptions.activities.any { it.eBikeRoutingProfile == profile },
            )
        }
    }

    internal fun navigateTo(stage: AppIntroFirstRideInputStage) {
        // Retries the copy if another update replaced the value between the read and
        // compareAndSet, so no concurrent change is lost.
        do {
            val value = _state.value
            val updated = value.copy(navigationState = value.navigationState.navigateTo(stage))
        } while (!_state.compareAndSet(value, updated))
    }
}
