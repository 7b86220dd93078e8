/*
 * Singleton suspend function that returns true only when both the ambient flag and the
 * navigation-started flag are true.
 */
package com.cyrolix.bikeapp.ui.ride.progress

object NavigationViewModelShouldShowAmbientNavigationExplanationClosure : suspend (Boolean, Boolean) -> Boolean {

    /**
     * Example: (true, false) yields false; it suspends nowhere despite being declared suspend.
     */
    override suspend operator fun invoke(
        isInAmbient: Boolean,
        hasNavigationStarted: Boolean,
    ): Boolean = isInAmbient && hasNavigationStarted
}
