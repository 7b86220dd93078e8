/*
 * Links a Mapbox tile-region callback to a suspended coroutine. It logs either the deleted
 * region's id or the error, then resumes with Unit in both cases, so a caller never sees a
 * deletion failure as an exception.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

internal class OfflineMapRepositoryDeleteRegionClosure2x1x1(
    private val continuation: CancellableContinuation<Unit>,
) : TileRegionCallback {
    override fun run(expected: Expected<TileRegionError, TileRegion>) {
        expected.onValue {
            Timber.d("Deleted region %s", it.id)
        }.onError {
            Timber.d("Tile geometry removal error %s", it)
        }
        continuation.resume(Unit)
    }
}
