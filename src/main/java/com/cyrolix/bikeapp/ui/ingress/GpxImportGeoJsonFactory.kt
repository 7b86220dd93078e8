package com.cyrolix.bikeapp.ui.ingress

import kotlinx.serialization.json.Json
import tech.bralafen.geo.geojson.Coordinate
import tech.bralafen.geo.geojson.LineString
import tech.bralafen.geo.geojson.Point
import tech.bralafen.navigation.base.LatLonLocation

class GpxImportGeoJsonFactory {
    /**
     * Pretty printing adds line breaks and indentation to the encoded output.
     */
    val json = Json { prettyPrint = true }
}

/** A GeoJSON point; GeoJSON order is longitude then latitude. */
fun LatLonLocation.toPoint(): Point = Point(Coordinate(lon, lat))

/** A GeoJSON line through the locations in order. */
fun List<LatLonLocation>.toLineString(): LineString = LineString(map { listOf(it.lon, it.lat) })
