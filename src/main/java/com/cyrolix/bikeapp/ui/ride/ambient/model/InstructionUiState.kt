/*
 * Holds an instruction's optional distance, text resource id and icon resource id.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.model

import tech.bralafen.navigation.android.utils.ValueAndUnit

data class InstructionUiState(
    val distance: ValueAndUnit?,
    val textResId: Int?,
    val iconResId: Int?,
)
