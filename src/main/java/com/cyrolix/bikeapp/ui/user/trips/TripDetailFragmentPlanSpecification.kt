/*
 * Turns a GeoJSON line string into a simplified list of points and builds a plan specification
 * with it as the first waypoint, between an optional origin and a destination.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.airbnb.lottie.L
import com.mapbox.geojson.Point
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.SegmentTarget
import kotlinx.serialization.json.Json
import com.mapbox.geojson.utils.PolylineUtils
import tech.bralafen.geo.geojson.LineString

private fun planSpecification(
    geojson: String,
    tripId: Long,
    origin: SimpleSerializableLocation?,
    destination: SimpleSerializableLocation,
): PlanSpecification {
  val json = Json.decodeFromString<LineString>(geojson)
  // GeoJSON stores each position as longitude then latitude, the same order fromLngLat takes.
  val points = json.coordinates.map { Point.fromLngLat(it.lon, it.lat) }
  val simplifiedPoints = PolylineUtils.simplify(points, 0.0003, true)
  val geometry =
      simplifiedPoints.map { SimpleSerializableLocation(lat = it.latitude(), lon = it.longitude()) }
  val geometryTarget = SegmentTarget(geometry, null)
  return PlanSpecification.Builder().run {
    this.tripId = tripId.toString()
    // A null origin leaves the builder's origin null.
    this.origin = origin?.let { L.toRouteTarget(it) }
    // Inserting at index 0 puts the trip geometry before any waypoints the builder already holds.
    waypoints.add(0, geometryTarget)
    this.destination = L.toRouteTarget(destination)
    this.sourceId = "PredefinedTrip"
    build()
  }
}
