package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionGeometryCallback
import com.mapbox.geojson.Geometry
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/**
 * Resumes with the geometry of a tile region, or with null when it cannot be read.
 */
internal class OfflineMapRepositoryGetTileGeometryRegionsPolygonsClosure2x1x1x1(
    val continuation: CancellableContinuation<Geometry?>
) : TileRegionGeometryCallback {
    override fun run(expected: Expected<TileRegionError, Geometry>) {
        // A failed read resumes with null instead of throwing, so callers waiting on several
        // regions still get the rest.
        expected.onError { error ->
            Timber.d("Tile geometry error %s", error)
            // Exactly one branch of the Expected runs, so the continuation is resumed only once.
            continuation.resume(null)
        }.onValue { geometry ->
            continuation.resume(geometry)
        }
    }
}
