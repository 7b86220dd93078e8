/*
 * Starts a download of the polygon as region id in the repository's scope. The progress callback
 * is empty. The error callback only acts on a failed load, when it sets the repository's error
 * message.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.common.TileStore
import com.mapbox.geojson.Polygon
import kotlinx.coroutines.launch

fun OfflineMapRepository.downloadGeometry(id: String, geometry: Polygon, customName: String?) {
    coroutineScope.launch {
        val tileStore = TileStore.create()
        val tilesetDescriptor = OfflineMapRepository.createTilesetDescriptor(styleUri)
        val options = createNewTileRegionLoadOptions(geometry, tilesetDescriptor, customName)
        tileStore.loadTileRegion(id, options, {}, OfflineMapRepositoryGeometryErrorCallback(this@downloadGeometry))
    }
}
