/*
 * Pairs a planned ride mutation result with its changelog as one returned value.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import com.cyrolix.bikeapp.data.repository.PlannedRideMutationResult

data class PlannedRideSaveChangesResult(
    val mutation: PlannedRideMutationResult,
    val changelog: PlannedRideChangelog
)
