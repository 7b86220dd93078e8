package com.cyrolix.bikeapp.data.repository

import com.mapbox.common.TileStore
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Removes the region [id] from the shared tile store; returns once the store has answered, on
 * success and on error alike (OfflineMapRepositoryDeleteRegionClosure2x1x1).
 */
suspend fun OfflineMapRepository.deleteRegion(id: String) =
    withContext(coroutineScope.coroutineContext) {
        suspendCancellableCoroutine<Unit> { continuation ->
            TileStore.create().removeTileRegion(id, OfflineMapRepositoryDeleteRegionClosure2x1x1(continuation))
        }
    }
