/*
 * Holds one serialized plan. Its id, start and end points, stats and legs must be present, while
 * the plan type is read through PlanTypeWire.Serializer and each GeoJSON feature through
 * BralafenFeatureSerializer.
 */
package tech.bralafen.navigation.routing.network.model

import kotlinx.serialization.Serializable
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.navigation.routing.network.mapper.BralafenFeature
import tech.bralafen.navigation.routing.network.mapper.BralafenFeatureSerializer

/**
 * Properties after legs have defaults, so a payload that omits them still decodes: OTHER type,
 * empty lists and null boxes or GeoJSON.
 */
@Serializable
data class PlanWire(
    val id: Int,
    val start: PlannedLocationWire,
    val end: PlannedLocationWire,
    @Serializable(with = `Stats$$serializer`::class)
    val stats: Stats,
    val legs: List<LegWire>,
    val boundingBox: BoundingBoxWire? = null,
    val labels: List<String> = emptyList(),
    @Serializable(with = PlanTypeWire.Serializer::class)
    val type: PlanTypeWire = PlanTypeWire.OTHER,
    val nearestDepartures: List<LegWire> = emptyList(),
    val geoJson: FeatureCollection<@Serializable(with = BralafenFeatureSerializer::class) BralafenFeature>? = null,
    val closuresGeoJson: FeatureCollection<ClosureFeatureDto>? = null,
)
