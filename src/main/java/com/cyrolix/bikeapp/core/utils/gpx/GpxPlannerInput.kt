/*
 * Carries a GPX track, route and creator, each possibly null.
 */
package com.cyrolix.bikeapp.core.utils.gpx

data class GpxPlannerInput(val track: GpxTrack?, val route: GpxRoute?, val creator: String?)
