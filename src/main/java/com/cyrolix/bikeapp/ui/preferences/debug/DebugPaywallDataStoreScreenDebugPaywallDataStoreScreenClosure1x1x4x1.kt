/*
 * Suspending Int callback: each value is wrapped with a classId-chosen tag and passed to
 * updateData with the store.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import coil3.request.ImageRequestsAndroidLambda1
import com.cyrolix.bikeapp.preferences.PaywallDataStore

class DebugPaywallDataStoreScreenDebugPaywallDataStoreScreenClosure1x1x4x1(
    private val store: PaywallDataStore, private val classId: Int
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        when (classId) {
            // Tags skip classId order: 0–3 give 13, 10, 11, 12, 4 gives 14 and any other id 15;
            // classId 2 with value 5 builds (5, 11).
            0 -> updateData(store, ImageRequestsAndroidLambda1(value, 13))
            1 -> updateData(store, ImageRequestsAndroidLambda1(value, 10))
            2 -> updateData(store, ImageRequestsAndroidLambda1(value, 11))
            3 -> updateData(store, ImageRequestsAndroidLambda1(value, 12))
            4 -> updateData(store, ImageRequestsAndroidLambda1(value, 14))
            else -> updateData(store, ImageRequestsAndroidLambda1(value, 15))
        }
    }
}
