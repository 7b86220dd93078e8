/*
 * Turns a tile-region estimate callback into a suspended result. The continuation resumes with the
 * estimate on success or with null on error, so callers must read null as failure and get no error
 * details.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionEstimateResult
import com.mapbox.common.TileRegionEstimateResultCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class OfflineMapRepositoryEstimateGeometryCancelableClosure2x2(private val continuation: CancellableContinuation<TileRegionEstimateResult?>) : TileRegionEstimateResultCallback {
    override fun run(expected: Expected<TileRegionError, TileRegionEstimateResult>) {
        expected.onValue {
            continuation.resume(it)
        }
        // An Expected holds either a value or an error, never both, so only one of these two
        // handlers runs and the continuation resumes once.
        expected.onError {
            continuation.resume(null)
        }
    }
}
