package com.cyrolix.bikeapp.location

import com.mapbox.geojson.Point
import tech.bralafen.navigation.base.LatLonLocation

/** The map's point for a location (longitude first, as GeoJSON orders it). */
fun LatLonLocation.toMapboxPoint(): Point = Point.fromLngLat(lon, lat)
