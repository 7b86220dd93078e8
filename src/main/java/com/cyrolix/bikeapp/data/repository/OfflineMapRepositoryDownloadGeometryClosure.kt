/*
 * Runs as a suspend block that starts a tile-region download for a polygon. It builds a tileset
 * descriptor from the repository's style URI, then load options that carry the optional custom
 * name, and hands both to a new TileStore. loadTileRegion does not wait for the download, so
 * invoke returns before the download ends. The result arrives later in the callback object.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionCallback
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import com.mapbox.common.TileStore
import com.mapbox.geojson.Polygon
import com.patrykandpatrick.vico.core.cartesian.AutoScrollConditionCompanionLambda0
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class OfflineMapRepositoryDownloadGeometryClosure(
    private val id: String,
    private val repository: OfflineMapRepository,
    private val geometry: Polygon,
    private val customName: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tileStore = TileStore.create()
        val tilesetDescriptor = OfflineMapRepository.createTilesetDescriptor(repository.styleUri)
        val options = repository.createNewTileRegionLoadOptions(geometry, tilesetDescriptor, customName)
        tileStore.loadTileRegion(
            id,
            options,
            AutoScrollConditionCompanionLambda0(26),
            object : TileRegionCallback, Expected.Action<TileRegionError> {
                override fun run(expected: Expected<TileRegionError, TileRegion>) {
                    expected
                        .onValue(AutoScrollConditionCompanionLambda0(27))
                        .onError(this)
                }

                override fun run(error: TileRegionError) {
                    Timber.d("load region error %s", error)
                    // Only tile-count and disk-full errors get a localized message, and every
                    // other error type gives null.
                    val message = when (error.type) {
                        TileRegionErrorType.TILE_COUNT_EXCEEDED ->
                            repository.stringProvider.getString(R.string.offline_map_manage_error_tile_count)

                        TileRegionErrorType.DISK_FULL ->
                            repository.stringProvider.getString(R.string.offline_map_manage_error_disk_storage)

                        else -> null
                    }
                    // Any error writes this state. An unrecognised error type writes null and so
                    // clears a message left by an earlier failure.
                    repository._error.value = message

                }
            },
        )
    }
}
