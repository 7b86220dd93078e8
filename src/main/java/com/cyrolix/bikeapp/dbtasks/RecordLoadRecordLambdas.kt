/*
 * Suspending helpers that connect callback-style, frame-based and DataStore-based APIs to
 * coroutines and flows. The helpers share no state of their own, apart from the library singletons
 * they reach. Customer info and remote config turn one-shot callbacks or tasks into a single
 * suspended result. The two tile-store functions keep a producer open and send Unit on each region
 * change until the channel closes. The remaining helpers emit loading states, forward binder
 * getters, wait for frames or pointers, or write one boolean preference.
 */
package com.cyrolix.bikeapp.dbtasks

import androidx.compose.foundation.gestures.awaitAllPointersUp
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.datastore.preferences.core.MutablePreferences
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileStore
import com.mapbox.common.TileStoreObserver
import com.mapbox.geojson.Geometry
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesException
import com.revenuecat.purchases.receiveCustomerInfoCallback
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.location.NavigationService.RideBinder
import com.cyrolix.bikeapp.preferences.airPollutionVisibleKey
import com.cyrolix.bikeapp.preferences.autoPauseEnabledKey
import com.cyrolix.bikeapp.preferences.funFactPopupEnabledKey
import com.cyrolix.bikeapp.preferences.globalHeatmapVisibleKey
import com.cyrolix.bikeapp.preferences.keepScreenOnDuringTrackingKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Retrieves the customer info of the given app user with the default cache policy.
internal suspend fun awaitCustomerInfo(s: String): CustomerInfo =
    suspendCancellableCoroutine { continuation ->
        val purchasesOrchestrator = Purchases.sharedInstance.purchasesOrchestrator
        val policy = CacheFetchPolicy.default()
        // Each callback resumes the continuation once, so a failure is thrown from
        // awaitCustomerInfo as a PurchasesException. The background flag is read from the
        // orchestrator's cached purchase state at call time.
        purchasesOrchestrator.customerInfoHelper.retrieveCustomerInfo(
            s,
            policy,
            purchasesOrchestrator.purchasesStateCache.purchasesState.appInBackground,
            purchasesOrchestrator.allowSharingPlayStoreAccount,
            false,
            receiveCustomerInfoCallback(
                onSuccess = { continuation.resume(it) },
                onError = { continuation.resumeWithException(PurchasesException(it)) },
            ),
        )
    }

/**
 * Emits one loading Resource built by the factory, before whatever the caller emits next.
 */
internal suspend fun emitLoading(collector: FlowCollector<Resource<Any>>) {
    collector.emit(Resource.loading())
}

/**
 * Each pass suspends until the next frame, so the loop runs once per frame until the scope is
 * cancelled. withFrameNanos needs a frame clock in the coroutine context.
 */
internal suspend fun pollFrames(scope: CoroutineScope) {
    while (scope.isActive) {
        withFrameNanos { }
    }
}

/**
 * activate runs only after fetch succeeds. runCatching turns a failure of either step into a
 * failed Result, and on success the Result holds activate's Boolean.
 */
internal suspend fun fetchRemoteConfigResult(): Result<Boolean> = runCatching {
    RemoteConfigManager.remoteConfig.fetch()
        .onSuccessTask { RemoteConfigManager.remoteConfig.activate() }
        .await()
}

internal suspend fun emitUnit(collector: FlowCollector<Unit>, value: Unit) {
    collector.emit(value)
}

/**
 * Sends Unit to the producer and returns only when the producer's channel closes.
 */
internal suspend fun observeTileStoreChanges(coroutine: ProducerScope<Unit>) {
    // The first Unit lets collectors react once before any tile-store change happens.
    coroutine.trySend(Unit)
    val observer = object : TileStoreObserver {
        // Progress events send nothing, so a region still loading gives no signal until it
        // finishes.
        override fun onRegionLoadProgress(id: String, progress: TileRegionLoadProgress) {}

        override fun onRegionLoadFinished(id: String, region: Expected<TileRegionError, TileRegion>) {
            // trySend does not suspend inside the callback, and its result is ignored here.
            coroutine.trySend(Unit)
        }

        override fun onRegionRemoved(id: String) {
            coroutine.trySend(Unit)
        }

        override fun onRegionGeometryChanged(id: String, geometry: Geometry) {
            coroutine.trySend(Unit)
        }

        override fun onRegionMetadataChanged(id: String, value: Value) {
            coroutine.trySend(Unit)
        }
    }
    // awaitClose suspends until the channel is closed or cancelled, then removes the observer so
    // callbacks stop sending into it.
    with(TileStore.create()) {
        addObserver(observer)
        coroutine.awaitClose { removeObserver(observer) }
    }
}

/**
 * Same steps as observeTileStoreChanges: an initial Unit, then one per finished, removed or
 * changed region.
 */
internal suspend fun observeTileStoreUpdates(coroutine: ProducerScope<Unit>) {
    coroutine.trySend(Unit)
    val observer = object : TileStoreObserver {
        override fun onRegionLoadProgress(id: String, progress: TileRegionLoadProgress) {}

        override fun onRegionLoadFinished(id: String, region: Expected<TileRegionError, TileRegion>) {
            coroutine.trySend(Unit)
        }

        override fun onRegionRemoved(id: String) {
            coroutine.trySend(Unit)
        }

        override fun onRegionGeometryChanged(id: String, geometry: Geometry) {
            coroutine.trySend(Unit)
        }

        override fun onRegionMetadataChanged(id: String, value: Value) {
            coroutine.trySend(Unit)
        }
    }
    with(TileStore.create()) {
        addObserver(observer)
        coroutine.awaitClose { removeObserver(observer) }
    }
}

/**
 * Suspends until no pointer is pressed, then leaves the pointer event scope.
 */
internal suspend fun awaitPointerInput(scope: PointerInputScope) {
    scope.awaitPointerEventScope {
        awaitAllPointersUp()
    }
}

/**
 * Forwards to the binder, so it can only be called while a RideBinder is available.
 */
internal suspend fun getTrackingApiFrom(binder: RideBinder) = binder.getTrackingApi()

internal suspend fun getMockingApiFrom(binder: RideBinder) = binder.getMockingApi()

internal suspend fun getNavigationApiFrom(binder: RideBinder) = binder.getNavigationApi()

/**
 * Each setter writes one boolean under its key, and the write reaches storage only inside the edit
 * block that supplied preferences.
 */
internal suspend inline fun setAirPollutionVisible(value: Boolean, preferences: MutablePreferences) {
    preferences[airPollutionVisibleKey] = value
}

internal suspend inline fun setAutoPauseEnabled(value: Boolean, preferences: MutablePreferences) {
    preferences[autoPauseEnabledKey] = value
}

internal suspend inline fun setFunFactPopupEnabled(value: Boolean, preferences: MutablePreferences) {
    preferences[funFactPopupEnabledKey] = value
}

internal suspend inline fun setGlobalHeatmapVisible(value: Boolean, preferences: MutablePreferences) {
    preferences[globalHeatmapVisibleKey] = value
}

internal suspend inline fun setKeepScreenOnDuringTracking(value: Boolean, preferences: MutablePreferences) {
    preferences[keepScreenOnDuringTrackingKey] = value
}

/**
 * Unlike emitLoading, builds Loading directly with null data.
 */
internal suspend fun emitLoadingState(collector: FlowCollector<Resource<Any>>) {
    collector.emit(Loading<Any>(null))
}
