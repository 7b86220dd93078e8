/*
 * Keeps the app's offline map tile regions in a Mapbox TileStore. It builds the tileset descriptor
 * and load options for downloads, and exposes offlineMapInfo, a flow of region summaries that is
 * rebuilt from the store after each change. It also removes "manual_" regions during sync while
 * offline maps are turned off. changeEvents registers a store observer and emits once at start and
 * then on every region event. Each flow that collects it gets its own TileStore handle and its own
 * observer. Other files write download errors into _error.
 */
package com.cyrolix.bikeapp.data.repository

import android.content.Context
import com.mapbox.bindgen.Value
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.common.TilesetDescriptor
import com.mapbox.geojson.Polygon
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import kotlin.coroutines.resume
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.suspendCancellableCoroutine
import tech.bralafen.navigation.android.utils.ContextStringProvider
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTime::class)
class OfflineMapRepository(
    val configManager: UnifiedConfigManager,
    val clock: Clock,
    plusRepository: PlusRepository,
    val stringProvider: ContextStringProvider,
    val coroutineScope: CoroutineScope,
    context: Context,
) {
    /**
     * Read from resources once, when the repository is built; it is used both as the style for new
     * descriptors and as their style pack metadata.
     */
    val styleUri = context.getString(R.string.mapboxAdvancedStyle)

    /**
     * Other files write this from outside the class; null means there is no message to show.
     */
    val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    init {
        changeEvents().mapLatest {
            getTileGeometryRegions()
        }
    }

    companion object {
        /**
         * Zoom bounds for every downloaded tileset; they are converted to Byte when the descriptor
         * is built.
         */
        private const val MIN_ZOOM = 11
        private const val MAX_ZOOM = 16

        /**
         * Builds a descriptor for styleUri over zoom 11 to 16, with every glyph rasterized on the
         * device, expired style resources accepted and the style URI stored as metadata.
         */
        fun createTilesetDescriptor(styleUri: String): TilesetDescriptor {
            return OfflineManager().createTilesetDescriptor(
                TilesetDescriptorOptions.Builder()
                    .styleURI(styleUri)
                    .stylePackOptions(
                        StylePackLoadOptions.Builder()
                            .glyphsRasterizationMode(GlyphsRasterizationMode.ALL_GLYPHS_RASTERIZED_LOCALLY)
                            .metadata(Value(styleUri))
                            .acceptExpired(true)
                            .build(),
                    )
                    .minZoom(MIN_ZOOM.toByte())
                    .maxZoom(MAX_ZOOM.toByte())
                    .build(),
            )
        }

        /**
         * Turns the store's callback into a suspend call; when the store returns an error,
         * expected.value is null and the result is an empty list.
         */
        suspend fun getAllTileRegions(tileStore: TileStore): List<TileRegion> =
            suspendCancellableCoroutine { continuation ->
                tileStore.getAllTileRegions { expected ->
                    continuation.resume(expected.value.orEmpty())
                }
            }
    }

    /**
     * mapLatest cancels a rebuild that is still running when a newer event arrives. Regions are
     * sorted newest first, and regions without a timestamp go last. The flag is true only when the
     * summed required resource counts are above 675, so 700 gives true and 675 gives false.
     */
    val offlineMapInfo = changeEvents().mapLatest {
        getTileRegions().sortedByDescending { it.requestTimestamp }.let {
            val totalSize = it.sumOf { it.size }
            val requestedCount = it.sumOf { it.requiredResourceCount }
            TileRegionInfo(
                it.toPersistentList(),
                totalSize,
                requestedCount > 675,
            )
        }
    }

    // Emits whenever any tile region in the tile store changes
    private fun changeEvents(): Flow<Unit> = callbackFlow {
        // Every region event from the store becomes a Unit on this flow.
        val observer = OfflineMapRepositoryChangeEventsObserver(this)
        val tileStore = TileStore.create()
        tileStore.addObserver(observer)
        // The first emission lets collectors get data before the store reports any change.
        trySend(Unit)
        // The observer stays registered until collection stops.
        awaitClose { tileStore.removeObserver(observer) }
    }

    /**
     * Metadata is set only when customName is non-null. It holds the name and the clock's current
     * epoch millis under the keys that getTileRegions reads back.
     */
    fun createNewTileRegionLoadOptions(
        geometry: Polygon,
        tilesetDescriptor: TilesetDescriptor,
        customName: String?,
    ): TileRegionLoadOptions {
        return TileRegionLoadOptions.Builder()
            .geometry(geometry)
            .descriptors(listOf(tilesetDescriptor))
            .acceptExpired(false)
            .networkRestriction(NetworkRestriction.NONE)
            .metadata(
                customName?.let {
                    Value.valueOf(
                        hashMapOf(
                            "name_key" to Value.valueOf(it),
                            "timestamp_key" to Value.valueOf(clock.now().toEpochMilliseconds()),
                        ),
                    )
                },
            )
            .build()
    }

    suspend fun sync() {
        val tileStore = TileStore.create()
        val allRegions = getAllTileRegions(tileStore)
        Timber.v("current regions %s", allRegions)

        // The flag is read once, so every region is judged against the same value.
        val offlineMapAvailable = configManager.getBoolean("offline_map_available")
        for (region in allRegions) {
            // Only ids starting with "manual_" are removed, and only while offline maps are not
            // available. Every other region is kept.
            if (!offlineMapAvailable && region.id.startsWith("manual_")) {
                tileStore.removeTileRegion(region.id)
            }
        }
    }
}
