/*
 * Wraps the intro screen's back action as a no-argument function that runs IntroStyle's
 * onScreenBack step with the captured intro state, view model and onBack.
 */
package com.cyrolix.bikeapp.ui.intro

import com.cyrolix.bikeapp.appintro.AppIntroState

/** Back action of the intro screen, bound to the current intro state and first-ride view model. */
class IntroScreenOnScreenBackReference(
    private val state: AppIntroState,
    private val firstRideInputFlowViewModel: IntroFirstRideInputFlowViewModel,
    private val onBack: Function0<Unit>
) : Function0<Unit> {

    override fun invoke() {
        IntroStyle.`IntroScreen$onScreenBack`(state, firstRideInputFlowViewModel, onBack)
    }
}
