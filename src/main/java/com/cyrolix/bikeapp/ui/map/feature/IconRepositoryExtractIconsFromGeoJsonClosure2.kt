/*
 * Parses a GeoJSON string with the repository's JSON settings and returns the distinct marker URLs
 * found in feature properties. It is a suspend function that takes a coroutine scope, and
 * malformed input gives an empty list.
 */
package com.cyrolix.bikeapp.ui.map.feature

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException

import timber.log.Timber

class IconRepositoryExtractIconsFromGeoJsonClosure2(
    private val repository: IconRepository,
    private val geoJsonString: String
) : suspend (CoroutineScope) -> List<String> {

    override suspend fun invoke(scope: CoroutineScope): List<String> {
        return try {
            val geoJson = repository.iconJson.decodeFromString(PropertyCollection.serializer(), geoJsonString)

            // Distinct marker URLs of all features that have one
            geoJson.features.mapNotNullTo(HashSet<String>()) { feature ->
                feature.properties?.markerUrl
            }.toList()
        } catch (e: SerializationException) {
            // Only serialization errors are caught here, and any other exception reaches the
            // caller.
            Timber.w(e)
            emptyList()
        }
    }
}
