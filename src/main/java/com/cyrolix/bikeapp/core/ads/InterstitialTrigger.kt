package com.cyrolix.bikeapp.core.ads

/** Whether an interstitial should be shown at this point of the navigation. */
sealed interface InterstitialTrigger {
    data object ShouldShow : InterstitialTrigger

    data object NoAction : InterstitialTrigger
}
