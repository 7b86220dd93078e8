package com.cyrolix.bikeapp.data.repository

import com.cyrolix.bikeapp.core.data.repository.common.Resource

/**
 * Outcome of changing a planned ride: LocalOnly, PendingSync or Synced.
 */
sealed interface PlannedRideMutationResult {
    /** Stateless singleton: the change stays on this device. */
    data object LocalOnly : PlannedRideMutationResult

    /** Carries the error code that left the change unsynced. */
    data class PendingSync(val errorCode: Resource.ErrorCode) : PlannedRideMutationResult

    /** Stateless singleton: the server holds the change. */
    data object Synced : PlannedRideMutationResult
}
