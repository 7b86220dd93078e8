/*
 * Sealed set of four intro outcomes, so a when over IntroEvent must handle every case.
 */
package com.cyrolix.bikeapp.ui.intro

sealed interface IntroEvent {
    data object Close : IntroEvent

    /**
     * Both ids are nullable and independent, so either may be present without the other.
     */
    data class Finish(
        val postIntroRouteResponseId: String?,
        val postIntroRoutePlanId: String?,
    ) : IntroEvent

    data object LocationUnavailable : IntroEvent
    data object GeneralError : IntroEvent
}
