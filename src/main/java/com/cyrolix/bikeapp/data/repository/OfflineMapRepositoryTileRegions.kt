/*
 * Reads the store's regions into display items and builds a world polygon whose holes are the
 * downloaded areas. Both functions suspend once for each region, in order, inside the repository
 * scope's context.
 */
package com.cyrolix.bikeapp.data.repository

import com.mapbox.bindgen.Value
import com.mapbox.common.TileStore
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Polygon
import com.cyrolix.bikeapp.core.utils.geo.WORLD_POLYGON
import com.cyrolix.bikeapp.core.utils.geo.toMapbox
import kotlin.coroutines.resume
import kotlin.time.Instant
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Polygon as JtsPolygon
import org.locationtech.jts.operation.union.UnaryUnionOp

/**
 * A region's name and timestamp come out null when it has no metadata or the values have other
 * types, as happens for a region created without a custom name.
 */
suspend fun OfflineMapRepository.getTileRegions(): List<TileRegionItem> =
    withContext(coroutineScope.coroutineContext) {
        val tileStore = TileStore.create()
        OfflineMapRepository.getAllTileRegions(tileStore).map { region ->
            suspendCancellableCoroutine<TileRegionItem> { continuation ->
                tileStore.getTileRegionMetadata(region.id) { expected ->
                    val metadata = expected.value?.contents as? Map<*, *>
                    continuation.resume(
                        TileRegionItem(
                            id = region.id,
                            name = (metadata?.get("name_key") as? Value)?.contents as? String,
                            requestTimestamp = ((metadata?.get("timestamp_key") as? Value)?.contents as? Long)?.let { Instant.fromEpochMilliseconds(it) },
                            size = region.completedResourceSize,
                            completedResourceCount = region.completedResourceCount,
                            requiredResourceCount = region.requiredResourceCount,
                        ),
                    )
                }
            }
        }
    }

/**
 * Region geometries that are not Polygons, and lookups that return no value, are dropped before
 * the holes are built.
 */
suspend fun OfflineMapRepository.getTileGeometryRegions(): Polygon =
    withContext(coroutineScope.coroutineContext) {
        val tileStore = TileStore.create()
        val polygons = OfflineMapRepository.getAllTileRegions(tileStore).map {
            it.id
        }.map {
            suspendCancellableCoroutine<Geometry?> { continuation ->
                tileStore.getTileRegionGeometry(it) { expected ->
                    continuation.resume(expected.value)
                }
            }
        }
            .filterIsInstance<Polygon>()

        val geometryFactory = GeometryFactory()
        val outer = WORLD_POLYGON.outer()!!
        val regionPolygons = polygons.map { polygon ->
            val ring = geometryFactory.createLinearRing(
                polygon.coordinates().first().map { Coordinate(it.longitude(), it.latitude()) }.toTypedArray(),
            )
            geometryFactory.createPolygon(ring)
        }

        // The merged outlines of all downloaded regions become holes in the world polygon
        val union = UnaryUnionOp.union(regionPolygons)
        // Two overlapping regions merge into one JTS polygon and give one hole. Two separate
        // regions give a MultiPolygon with one hole per part. With no regions, the else branch
        // leaves the world polygon without holes.
        val holes = when (union) {
            is JtsPolygon -> listOf(union.exteriorRing.toMapbox())
            is MultiPolygon -> buildList {
                for (i in 0 until union.numGeometries) {
                    val part = union.getGeometryN(i)
                    if (part is JtsPolygon) {
                        add(part.exteriorRing.toMapbox())
                    }
                }
            }
            else -> emptyList()
        }
        // Null is passed instead of an empty list when there are no holes.
        Polygon.fromOuterInner(outer, if (holes.isNotEmpty()) holes else null)
    }
