package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import androidx.compose.foundation.layout.FlowLayoutBuildingBlocks
import com.cyrolix.bikeapp.data.repository.PlannedRideMutationResult

/**
 * Bundles the mutation outcome with its changelog for one save.
 */
data class PlannedRideSaveChangesResult(
    val mutation: PlannedRideMutationResult,
    val changelog: FlowLayoutBuildingBlocks.WrapInfo
)
