package com.cyrolix.bikeapp.ui.intro

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class IntroFirstRideInputFlowViewModel : ViewModel() {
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

    internal fun navigateTo(stage: AppIntroFirstRideInputStage) {
        // Retries until no other update replaced the state between the read and the write, so
        // concurrent navigations are not lost.
        do {
            val value = _state.value
            val updated = value.copy(navigationState = value.navigationState.navigateTo(stage))
        } while (!_state.compareAndSet(value, updated))
    }
}
