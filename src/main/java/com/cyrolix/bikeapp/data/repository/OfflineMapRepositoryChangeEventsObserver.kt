/*
 * A TileStoreObserver that turns every region event (removal, geometry or metadata change, load
 * progress and load finish) into a Unit sent through the producer scope of changeEvents. The
 * trySend results are ignored, and a load error is treated like any other finish. Progress
 * callbacks can arrive often while a region loads, and each one makes every collector rebuild its
 * region data.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileStoreObserver
import com.mapbox.geojson.Geometry
import kotlinx.coroutines.channels.ProducerScope

class OfflineMapRepositoryChangeEventsObserver(private val scope: ProducerScope<Unit>) :
    TileStoreObserver {

    override fun onRegionRemoved(regionId: String) {
        scope.trySend(Unit)
    }

    override fun onRegionGeometryChanged(regionId: String, geometry: Geometry) {
        scope.trySend(Unit)
    }

    override fun onRegionMetadataChanged(regionId: String, metadata: Value) {
        scope.trySend(Unit)
    }

    override fun onRegionLoadFinished(regionId: String, result: Expected<TileRegionError, TileRegion>) {
        result.onError { }
        scope.trySend(Unit)
    }

    override fun onRegionLoadProgress(regionId: String, progress: TileRegionLoadProgress) {
        scope.trySend(Unit)
    }
}
