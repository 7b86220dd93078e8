package com.cyrolix.bikeapp.ui.plus.revenuecat

import com.revenuecat.purchases.Offering

/**
 * States of the paywall flow. Compare them with equals, because Failed and ReadyToLaunch carry
 * data.
 */
sealed interface RevenueCatPaywallState {
    /** The preparation step, matching FailureStage.Preparation. */
    data object Preparing : RevenueCatPaywallState

    /** What the paywall needs to launch: the offering and the custom variables map. */
    data class ReadyToLaunch(val offering: Offering, val customVariables: Map<*, *>) : RevenueCatPaywallState

    data object AwaitingResult : RevenueCatPaywallState

    /** The activation step. */
    data object Activating : RevenueCatPaywallState

    /** Failure tagged with its stage; instances with the same stage are equal. */
    data class Failed(val stage: FailureStage) : RevenueCatPaywallState

    data object Finished : RevenueCatPaywallState
}
