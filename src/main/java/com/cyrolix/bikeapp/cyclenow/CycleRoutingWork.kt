package com.cyrolix.bikeapp.cyclenow

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkManager

/**
 * Holds what routing-related background work needs: the work manager, the signed-in user's auth
 * provider and the constraint that work runs only with a network connection.
 */
class CycleRoutingWork(
    val workManager: WorkManager,
    val authProvider: AuthProvider,
) {
    val requireConnected: Constraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
}
