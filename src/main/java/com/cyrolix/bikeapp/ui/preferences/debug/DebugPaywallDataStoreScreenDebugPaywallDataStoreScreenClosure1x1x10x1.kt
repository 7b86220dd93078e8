/*
 * Suspending Boolean callback passing each value, wrapped with a tag picked by classId, to
 * updateData with the store.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.ui.user.vehicle.VehicleEditViewModelLambda0

class DebugPaywallDataStoreScreenDebugPaywallDataStoreScreenClosure1x1x10x1(
    private val store: PaywallDataStore, private val classId: Int
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        when (classId) {
            // Only classId 0 yields tag 1; every other id, negatives included, yields 2.
            0 -> updateData(store, VehicleEditViewModelLambda0(value, 1))
            else -> updateData(store, VehicleEditViewModelLambda0(value, 2))
        }
    }
}
