package com.cyrolix.bikeapp.location

import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import tech.bralafen.navigation.base.LatLonLocation

/** A plan target at this location (not one of the stored places). */
fun LatLonLocation.toRouteTarget(): RouteTarget = PointTarget(lat, lon)
