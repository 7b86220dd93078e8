package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.FeatureCollection

/**
 * Only id, start, end, stats and legs must be present; missing fields take defaults, so type
 * becomes OTHER.
 */
@Serializable
internal data class PlanWire(
    val id: Int,
    val start: PlannedLocationWire,
    val end: PlannedLocationWire,
    val stats: Stats,
    val legs: List<LegWire>,
    val boundingBox: BoundingBoxWire? = null,
    val labels: List<String> = emptyList(),
    @Serializable(with = PlanTypeSerializer::class)
    val type: PlanTypeWire = PlanTypeWire.OTHER,
    val nearestDepartures: List<LegWire> = emptyList(),
    val geoJson: FeatureCollection? = null,
    val closuresGeoJson: FeatureCollection? = null,
)
