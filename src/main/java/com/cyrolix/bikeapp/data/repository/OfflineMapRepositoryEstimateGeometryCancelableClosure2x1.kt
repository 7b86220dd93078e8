/*
 * A stateless progress callback for tile-region estimates that discards every progress update it
 * receives while an estimate runs.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.common.TileRegionEstimateProgress
import com.mapbox.common.TileRegionEstimateProgressCallback

internal object OfflineMapRepositoryEstimateGeometryCancelableClosure2x1 : TileRegionEstimateProgressCallback {
            override fun run(progress: TileRegionEstimateProgress) {}
        }
