package com.cyrolix.bikeapp.ui.ride

import kotlinx.datetime.LocalDate

/**
 * Immutable sheet state; submitting and saveFailed describe the current save attempt.
 */
data class FirstRidePromptSheetState(
    @JvmField val promptId: String,
    @JvmField val today: LocalDate,
    @JvmField val weekendAvailable: Boolean,
    @JvmField val submitting: Boolean,
    @JvmField val saveFailed: Boolean,
)
