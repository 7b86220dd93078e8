/*
 * Describes a paywall to show as one of three parcelable variants, each carrying a placement and
 * the recordShownAtOnLaunch flag; Promotion adds an assignment id and PushTrial a whole
 * PushTrialPaywallAssignment.
 */
package com.cyrolix.bikeapp.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, a when over a request can cover Standard, Promotion and
 * PushTrial without an else branch.
 */
sealed interface PaywallRequest : Parcelable {
    val placement: PaywallPlacement
    val recordShownAtOnLaunch: Boolean

    @Parcelize
    data class Standard(
        override val placement: PaywallPlacement,
        override val recordShownAtOnLaunch: Boolean,
    ) : PaywallRequest

    @Parcelize
    data class Promotion(
        override val placement: PaywallPlacement,
        val assignmentId: String,
        override val recordShownAtOnLaunch: Boolean,
    ) : PaywallRequest

    @Parcelize
    data class PushTrial(
        override val placement: PaywallPlacement,
        val assignment: PushTrialPaywallAssignment,
        override val recordShownAtOnLaunch: Boolean,
    ) : PaywallRequest
}
