/*
 * Suspending helpers that pass an Int to updateData on the paywall store, wrapped with a fixed
 * byte equal to each function's numeric suffix.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import coil3.request.ImageRequestsAndroidLambda1
import com.cyrolix.bikeapp.preferences.PaywallDataStore

/**
 * Here the value comes before the byte, so updatePaywallValue22(store, 5) builds
 * ImageRequestsAndroidLambda1(5, 22).
 */
suspend fun updatePaywallValue22(store: PaywallDataStore, v: Int) {
    updateData(store, ImageRequestsAndroidLambda1(v, 22.toByte()))
}

suspend fun updatePaywallValue19(store: PaywallDataStore, v: Int) {
    updateData(store, ImageRequestsAndroidLambda1(v, 19.toByte()))
}

suspend fun updatePaywallValue20(store: PaywallDataStore, v: Int) {
    updateData(store, ImageRequestsAndroidLambda1(v, 20.toByte()))
}

suspend fun updatePaywallValue21(store: PaywallDataStore, v: Int) {
    updateData(store, ImageRequestsAndroidLambda1(v, 21.toByte()))
}

suspend fun updatePaywallValue23(store: PaywallDataStore, v: Int) {
    updateData(store, ImageRequestsAndroidLambda1(v, 23.toByte()))
}

suspend fun updatePaywallValue24(store: PaywallDataStore, v: Int) {
    updateData(store, ImageRequestsAndroidLambda1(v, 24.toByte()))
}
