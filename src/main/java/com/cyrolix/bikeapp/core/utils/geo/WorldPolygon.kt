package com.cyrolix.bikeapp.core.utils.geo

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/** The whole world as one closed ring, longitude -180..180 and latitude -90..90. */
val WORLD_POLYGON: Polygon = Polygon.fromLngLats(
    listOf(
        listOf(
            Point.fromLngLat(-180.0, -90.0),
            Point.fromLngLat(180.0, -90.0),
            Point.fromLngLat(180.0, 90.0),
            Point.fromLngLat(-180.0, 90.0),
            Point.fromLngLat(-180.0, -90.0),
        ),
    ),
)

/** A JTS line with x as longitude and y as latitude, as a Mapbox line of the same points. */
fun org.locationtech.jts.geom.LineString.toMapbox(): LineString =
    LineString.fromLngLats(coordinates.map { Point.fromLngLat(it.x, it.y) })
