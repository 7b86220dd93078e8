/*
 * Turns a trip's GeoJSON line into a route plan request: it decodes the line, thins out its
 * points, and puts them as the first waypoint between an optional origin and the destination.
 */
package com.cyrolix.bikeapp.ui.user.trips

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.cyrolix.bikeapp.location.toRouteTarget
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.SegmentTarget
import kotlinx.serialization.json.Json
import tech.bralafen.geo.geojson.LineString

internal fun buildPlanSpecification(
    geoJson: String,
    tripId: Long,
    tripOrigin: SimpleSerializableLocation?,
    tripDestination: SimpleSerializableLocation,
): PlanSpecification {
    val trajectory = Json.decodeFromString(LineString.serializer(), geoJson)
    // GeoJSON positions are [longitude, latitude]; a position with fewer than two numbers throws
    // IndexOutOfBoundsException.
    val geomry =
        trajectory.coordinates.map { coordinate ->
            Point.fromLngLat(
                coordinate[0],
                coordinate[1],
            )
        }
    // The tolerance is in degrees, so points lying within about 0.0003° (roughly 33 m of latitude)
    // of the simplified line are dropped; the result is converted back with latitude first.
    val simplifyGeomry = PolylineUtils.simplify(geomry, 0.0003, true).map { point ->
        SimpleSerializableLocation(
            point.latitude(),
            point.longitude(),
        )
    }
    return PlanSpecification.Builder()
        .apply {
            this.tripId = tripId.toString()
            origin = tripOrigin?.toRouteTarget()
            waypoints.add(0, SegmentTarget(simplifyGeomry, null))
            destination = tripDestination.toRouteTarget()
            sourceId = "PredefinedTrip"
        }
        .build()
}
