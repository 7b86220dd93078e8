/*
 * Caches map-layer GeoJSON per layer id in a local table, fetching all requested layers in one API
 * call and splitting the returned features by their layerId. getMapDataGeoJson serves one layer
 * and refreshes it first when stale. getOnlineMapDataGeoJson checks many layers and refreshes the
 * stale ones in applicationScope, returning without waiting for them. A row counts as fresh when
 * its creationTimestamp is within DEFAULT_VALIDITY of the caller-supplied now.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.backend.routing.poi.MapObjectMapFeature
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.remote.MapDataApi
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import tech.bralafen.geo.geojson.FeatureCollection
import timber.log.Timber

class GeoJsonRepository(
    private val mapDataApi: MapDataApi,
    private val applicationScope: CoroutineScope,
    private val cacheDao: CacheDao_Impl,
) {
    /**
     * encodeDefaults writes default-valued properties into the cached JSON too, so the stored text
     * holds every field.
     */
    private val json = Json { encodeDefaults = true }
    suspend fun downloadMapDataGeoJson(layerIds: List<String>) {
        // Non-success results are ignored, so existing rows stay as they were and readers get the
        // old data or null.
        when (val result = mapDataApi.getMapDataFeatures(layerIds)) {
            is ApiSuccess -> {
                // Every row from one download gets this timestamp, taken before any insert, so
                // they all expire together.
                val start = System.currentTimeMillis()
                for (layerId in layerIds) {
                    // Layers without any feature are cached with null json
                    val layerFeatures = result.data.features
                        .filter { it.properties.layerId == layerId }
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            json.encodeToString(
                                FeatureCollection.serializer(MapObjectMapFeature.serializer()),
                                FeatureCollection(it),
                            )
                        }

                    // A row is written for each requested layer, even an empty one, so an empty
                    // layer counts as fresh and is not fetched again on every call.
                    cacheDao.insert(
                        CacheEntity(
                            name = layerId,
                            creationTimestamp = start,
                            hash = null,
                            data = layerFeatures,
                        )
                    )
                }
                val end = System.currentTimeMillis()
                Timber.v("Saved layer geojson by features in %d ms", end - start)
            }

            else -> {}
        }
    }

    suspend fun getOnlineMapDataGeoJson(
        keys: List<String>,
        now: Long
    ) {
        // Refresh missing or outdated layers in the background
        applicationScope.launch {
            val toDownload = mutableListOf<String>()
            keys.forEach { layerId ->
                val file = cacheDao.getEntityByIdMeta(layerId)
                // With now = 10_000_000 and a validity of 1_800_000, a row created at 8_100_000 is
                // older than 8_200_000 and gets fetched.
                if (file == null || file.creationTimestamp < now - DEFAULT_VALIDITY) {
                    toDownload.add(layerId)
                }
            }
            // Skips the network call when every layer is fresh.
            if (toDownload.isEmpty()) return@launch
            downloadMapDataGeoJson(toDownload)
        }
    }

    /**
     * The cached GeoJSON of one layer (null when it has no features), downloaded first when the
     * layer has no cache row or its row is older than DEFAULT_VALIDITY.
     */
    suspend fun getMapDataGeoJson(layerId: String, now: Long): String? = withContext(Dispatchers.IO) {
        val file = cacheDao.getEntityByIdMeta(layerId)
        if (file == null || file.creationTimestamp < now - DEFAULT_VALIDITY) {
            downloadMapDataGeoJson(listOf(layerId))
        }
        // Read after the download, so a freshly written row is returned.
        cacheDao.getEntityById(layerId)?.data
    }

    /**
     * Removes a deleted map object from every cached layer that holds it, so the map stops showing
     * it before the layer is fetched again. The rows keep their creation time.
     */
    suspend fun deleteMapObject(objectId: String) {
        val serializer = FeatureCollection.serializer(MapObjectMapFeature.serializer())
        for (entity in cacheDao.getAll()) {
            val data = entity.data ?: continue
            // Rows whose data does not parse are left unchanged.
            val collection = runCatching { json.decodeFromString(serializer, data) }.getOrNull() ?: continue
            val kept = collection.features.filter { it.properties.id != objectId }
            // Rows that do not hold the object are not rewritten.
            if (kept.size == collection.features.size) continue
            cacheDao.insert(
                entity.copy(data = kept.takeIf { it.isNotEmpty() }?.let { json.encodeToString(serializer, FeatureCollection(it)) })
            )
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALIDITY = 30.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }
}
