// Stand-in for mapbox-common's offline tile store (not served here). One in-memory store per
// process: no tiles are fetched. Loading a region records it with its geometry and metadata and
// finishes at once (no resources required); observers hear of loads, metadata changes and removals.
package com.mapbox.common

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Geometry
import java.util.concurrent.CopyOnWriteArrayList

enum class NetworkRestriction { NONE, DISALLOW_EXPENSIVE, DISALLOW_ALL }

enum class TileRegionErrorType { CANCELED, DOES_NOT_EXIST, TILESET_DESCRIPTOR, DISK_FULL, OTHER, TILE_COUNT_EXCEEDED }

data class TileRegionError(val type: TileRegionErrorType, val message: String)

class TilesetDescriptor(val styleUri: String? = null, val minZoom: Byte = 0, val maxZoom: Byte = 0)

data class TileRegion(
    val id: String,
    val requiredResourceCount: Long = 0,
    val completedResourceCount: Long = 0,
    val completedResourceSize: Long = 0,
    val expires: java.util.Date? = null,
)

data class TileRegionLoadProgress(
    val completedResourceCount: Long,
    val completedResourceSize: Long,
    val erroredResourceCount: Long,
    val requiredResourceCount: Long,
    val loadedResourceCount: Long,
    val loadedResourceSize: Long,
)

data class TileRegionEstimateProgress(val requiredResourceCount: Long, val erroredResourceCount: Long, val completedResourceCount: Long)

data class TileRegionEstimateResult(val errorMargin: Double, val transferSize: Long, val storageSize: Long)

class TileRegionLoadOptions private constructor(
    val geometry: Geometry?,
    val descriptors: List<TilesetDescriptor>?,
    val metadata: Value?,
    val acceptExpired: Boolean,
    val networkRestriction: NetworkRestriction,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var descriptors: List<TilesetDescriptor>? = null
        private var metadata: Value? = null
        private var acceptExpired = false
        private var networkRestriction = NetworkRestriction.NONE

        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }

        fun descriptors(descriptors: List<TilesetDescriptor>?) = apply { this.descriptors = descriptors }

        fun metadata(metadata: Value?) = apply { this.metadata = metadata }

        fun acceptExpired(acceptExpired: Boolean) = apply { this.acceptExpired = acceptExpired }

        fun networkRestriction(restriction: NetworkRestriction) = apply { networkRestriction = restriction }

        fun build() = TileRegionLoadOptions(geometry, descriptors, metadata, acceptExpired, networkRestriction)
    }
}

fun interface TileRegionCallback { fun run(expected: Expected<TileRegionError, TileRegion>) }

fun interface TileRegionsCallback { fun run(expected: Expected<TileRegionError, List<TileRegion>>) }

fun interface TileRegionGeometryCallback { fun run(expected: Expected<TileRegionError, Geometry>) }

fun interface TileRegionMetadataCallback { fun run(expected: Expected<TileRegionError, Value>) }

fun interface TileRegionLoadProgressCallback { fun run(progress: TileRegionLoadProgress) }

fun interface TileRegionEstimateProgressCallback { fun run(progress: TileRegionEstimateProgress) }

fun interface TileRegionEstimateResultCallback { fun run(expected: Expected<TileRegionError, TileRegionEstimateResult>) }

interface TileStoreObserver {
    fun onRegionLoadProgress(id: String, progress: TileRegionLoadProgress)

    fun onRegionLoadFinished(id: String, region: Expected<TileRegionError, TileRegion>)

    fun onRegionRemoved(id: String)

    fun onRegionGeometryChanged(id: String, geometry: Geometry)

    fun onRegionMetadataChanged(id: String, value: Value)
}

class TileStore private constructor() {
    private class Entry(val region: TileRegion, val geometry: Geometry?, val metadata: Value?)

    private val regions = LinkedHashMap<String, Entry>()
    private val observers = CopyOnWriteArrayList<TileStoreObserver>()
    private val main = Handler(Looper.getMainLooper())

    fun addObserver(observer: TileStoreObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: TileStoreObserver) {
        observers.remove(observer)
    }

    fun getAllTileRegions(callback: TileRegionsCallback) {
        val list = synchronized(regions) { regions.values.map { it.region } }
        main.post { callback.run(Expected.value(list)) }
    }

    fun getTileRegion(id: String, callback: TileRegionCallback) {
        val entry = synchronized(regions) { regions[id] }
        main.post { callback.run(if (entry != null) Expected.value(entry.region) else missing(id)) }
    }

    fun getTileRegionGeometry(id: String, callback: TileRegionGeometryCallback) {
        val geometry = synchronized(regions) { regions[id]?.geometry }
        main.post { callback.run(if (geometry != null) Expected.value(geometry) else missing(id)) }
    }

    fun getTileRegionMetadata(id: String, callback: TileRegionMetadataCallback) {
        val entry = synchronized(regions) { regions[id] }
        main.post { callback.run(if (entry != null) Expected.value(entry.metadata ?: Value.nullValue()) else missing(id)) }
    }

    fun loadTileRegion(
        id: String,
        options: TileRegionLoadOptions,
        progressCallback: TileRegionLoadProgressCallback,
        callback: TileRegionCallback,
    ): Cancelable {
        // Cancel only works before the posted block runs, because the whole load finishes inside
        // it; Mapbox's TileStore can cancel a download in progress and then reports a CANCELED
        // error.
        var canceled = false
        main.post {
            if (canceled) {
                callback.run(Expected.error(TileRegionError(TileRegionErrorType.CANCELED, "canceled")))
                return@post
            }
            val old = synchronized(regions) { regions[id] }
            // The region is stored with zero resource counts and no expiry, and no tiles are
            // fetched; descriptors, acceptExpired and networkRestriction are ignored, while
            // Mapbox's TileStore downloads the descriptors' tiles within the geometry.
            val entry = Entry(TileRegion(id), options.geometry ?: old?.geometry, options.metadata ?: old?.metadata)
            synchronized(regions) { regions[id] = entry }
            progressCallback.run(TileRegionLoadProgress(0, 0, 0, 0, 0, 0))
            val result = Expected.value<TileRegionError, TileRegion>(entry.region)
            observers.forEach { observer ->
                entry.geometry?.let { observer.onRegionGeometryChanged(id, it) }
                entry.metadata?.let { observer.onRegionMetadataChanged(id, it) }
                observer.onRegionLoadFinished(id, result)
            }
            callback.run(result)
        }
        return Cancelable { canceled = true }
    }

    fun estimateTileRegion(
        id: String,
        options: TileRegionLoadOptions,
        progressCallback: TileRegionEstimateProgressCallback,
        callback: TileRegionEstimateResultCallback,
    ): Cancelable {
        var canceled = false
        main.post {
            if (canceled) return@post
            // Progress and result are all zeros whatever the options, unlike Mapbox, which
            // estimates the region's transfer and storage size.
            progressCallback.run(TileRegionEstimateProgress(0, 0, 0))
            callback.run(Expected.value(TileRegionEstimateResult(0.0, 0, 0)))
        }
        return Cancelable { canceled = true }
    }

    fun setTileRegionMetadata(id: String, metadata: Value, callback: TileRegionMetadataCallback) {
        val entry = synchronized(regions) { regions[id]?.let { Entry(it.region, it.geometry, metadata).also { e -> regions[id] = e } } }
        main.post {
            if (entry == null) {
                callback.run(missing(id))
            } else {
                observers.forEach { it.onRegionMetadataChanged(id, metadata) }
                callback.run(Expected.value(metadata))
            }
        }
    }

    @JvmOverloads
    fun removeTileRegion(id: String, callback: TileRegionCallback? = null) {
        val entry = synchronized(regions) { regions.remove(id) }
        main.post {
            if (entry != null) observers.forEach { it.onRegionRemoved(id) }
            callback?.run(if (entry != null) Expected.value(entry.region) else missing(id))
        }
    }

    private fun <V> missing(id: String): Expected<TileRegionError, V> =
        Expected.error(TileRegionError(TileRegionErrorType.DOES_NOT_EXIST, "no tile region $id"))

    companion object {
        private val instance by lazy { TileStore() }

        // Every call returns the same in-memory store, so regions last only as long as the
        // process, while Mapbox's TileStore keeps them on disk.
        @JvmStatic fun create(): TileStore = instance
    }
}
