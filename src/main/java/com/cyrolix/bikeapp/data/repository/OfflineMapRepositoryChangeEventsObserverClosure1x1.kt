/*
 * Turns Mapbox tile-store notifications into signals on a coroutine producer's channel. Every
 * region callback sends a bare Unit, so a collector only learns that something changed and must
 * query the store again itself. trySend never suspends: if the channel is full or closed, the
 * signal is dropped and the callback is not blocked.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileStoreObserver
import com.mapbox.geojson.Geometry
import com.patrykandpatrick.vico.core.cartesian.AutoScrollConditionCompanionLambda0
import kotlinx.coroutines.channels.ProducerScope

internal class OfflineMapRepositoryChangeEventsObserverClosure1x1(private val scope: ProducerScope<Unit>) :
    TileStoreObserver {
    override fun onRegionRemoved(id: String) {
        scope.trySend(Unit)
    }

    override fun onRegionMetadataChanged(id: String, metadata: Value) {
        scope.trySend(Unit)
    }

    override fun onRegionGeometryChanged(id: String, geometry: Geometry) {
        scope.trySend(Unit)
    }

    override fun onRegionLoadProgress(id: String, progress: TileRegionLoadProgress) {
        scope.trySend(Unit)
    }

    override fun onRegionLoadFinished(
        id: String,
        expected: Expected<TileRegionError, TileRegion>,
    ) {
        // A failed load passes its error to a handler before the signal is sent, while a
        // successful load only sends the signal.
        expected.onError(AutoScrollConditionCompanionLambda0(25))
        scope.trySend(Unit)
    }
}
