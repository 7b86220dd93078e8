/*
 * Turns a failed tile region load into a user message in the repository's error flow. The
 * completion call runs the error branch through this same object's run(value). A too-high tile
 * count and a full disk each get their own string. Any other error type sets null, which clears an
 * earlier message. A successful load leaves the error unchanged.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import com.cyrolix.bikeapp.R
import timber.log.Timber

class OfflineMapRepositoryGeometryErrorCallback(private val repository: OfflineMapRepository) :
    TileRegionCallback, Expected.Action<TileRegionError> {

    override fun run(value: TileRegionError) {
        Timber.d("load region error %s", value)
        val error = when (value.type) {
            TileRegionErrorType.TILE_COUNT_EXCEEDED -> {
                repository.stringProvider.getString(R.string.offline_map_manage_error_tile_count)
            }
            TileRegionErrorType.DISK_FULL -> {
                repository.stringProvider.getString(R.string.offline_map_manage_error_disk_storage)
            }
            else -> {
                null
            }
        }
        repository._error.value = error
    }

    override fun run(expected: Expected<TileRegionError, TileRegion>) {
        expected.onValue {}.onError(this)
    }
}
