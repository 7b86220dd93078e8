/*
 * Adapts the callback-based Mapbox tile region metadata lookup to a suspended coroutine. Each run
 * call resumes the continuation once with a TileRegionItem, whose id, size and resource counts
 * come from the region itself while only the name and request time come from the metadata.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionMetadataCallback
import kotlin.coroutines.resume
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber

/**
 * Resumes with a [TileRegionItem] for [region]; name and timestamp come from the region metadata
 * and stay null when the metadata cannot be read.
 */
@OptIn(ExperimentalTime::class)
internal class OfflineMapRepositoryGetTileRegionsClosure2x1x1x1(
    val continuation: CancellableContinuation<TileRegionItem?>,
    val region: TileRegion
) : TileRegionMetadataCallback {
    override fun run(expected: Expected<TileRegionError, Value>) {
        // A metadata error does not fail the coroutine; the item still carries the region's size
        // and counts, with name and timestamp left null.
        expected.onError { error ->
            Timber.d("Tile geometry error %s", error)
            continuation.resume(
                TileRegionItem(
                    id = region.id,
                    size = region.completedResourceSize,
                    name = null,
                    completedResourceCount = region.completedResourceCount,
                    requiredResourceCount = region.requiredResourceCount,
                    requestTimestamp = null
                )
            )
        }.onValue { value ->
            val map = value.contents as? HashMap<*, *>
            // The metadata is read as a map of Value entries, and a missing key, a payload that is
            // not a HashMap or contents of another type gives null for that field rather than
            // throwing; a Long timestamp is taken as epoch milliseconds, so 1500 becomes 1.5
            // seconds past the epoch.
            val completedResourceCount = region.completedResourceCount
            continuation.resume(
                TileRegionItem(
                    id = region.id,
                    size = region.completedResourceSize,
                    name = (map?.get("name_key") as? Value)?.contents as? String,
                    completedResourceCount = completedResourceCount,
                    requiredResourceCount = region.requiredResourceCount,
                    requestTimestamp = ((map?.get("timestamp_key") as? Value)?.contents as? Long)
                        ?.let { Instant.fromEpochMilliseconds(it) }
                )
            )
        }
    }
}
