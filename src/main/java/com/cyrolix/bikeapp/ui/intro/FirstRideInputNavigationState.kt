/*
 * Immutable current input stage plus the stages left behind.
 */
package com.cyrolix.bikeapp.ui.intro

data class FirstRideInputNavigationState(
    val stage: AppIntroFirstRideInputStage,
    val history: List<AppIntroFirstRideInputStage>,
) {
    fun navigateTo(target: AppIntroFirstRideInputStage): FirstRideInputNavigationState {
        // Same stage returns this unchanged, so history gets no duplicate entry.
        if (target == stage) return this
        return FirstRideInputNavigationState(
            stage = target,
            history = history + stage,
        )
    }
}
