/*
 * Runs once the map style is ready and does one of two jobs, chosen by the constructor used. One
 * job pushes a point and accuracy into a NavigationLayer. The other refreshes the planner's marker
 * and line sources and then moves the camera to frame the planned places. The PlannerLayer keeps
 * the last spec and user location, so markers are rebuilt only when the spec changes.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import androidx.lifecycle.coroutineScope

import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.ui.map.feature.PlannerLayer
import com.cyrolix.bikeapp.ui.map.getGeoJsonSourceOrAdd

import kotlin.text.toMapboxPoint

import kotlinx.coroutines.launch

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

private class NavigationLayerStyleLoader(
    private val typeForStyleLambda: Int,
    private val owner: Any,
    private val map: MapboxMap,
    private val value: Any,
    private val extra: Any?
) : Style.OnStyleLoaded {

    constructor(
        fragment: PlannerMapFragment,
        specification: PlanSpecification,
        event: MarkerEvent,
        map: MapboxMap
    ) : this(1, fragment, map, specification, event)

    constructor(
        layer: NavigationLayer,
        map: MapboxMap,
        point: Point,
        accuracy: Double?
    ) : this(0, layer, map, point, accuracy)

    /**
     * owner, value and extra are untyped and each branch casts them back, so values that don't
     * match the mode throw in these casts.
     */
    override fun onStyleLoaded(style: Style) {
        when (typeForStyleLambda) {
            0 -> {
                val navigationLayer = owner as NavigationLayer
                val point = value as Point
                val accuracy = extra as Double?
                navigationLayer.setLocation(map, style, point.latitude(), point.longitude(), null, accuracy)
            }
            else -> {
                val plannerMapFragment = owner as PlannerMapFragment
                val newSpec = value as PlanSpecification
                val userLocation = extra as MarkerEvent

                val plannerLayer = plannerMapFragment.plannerLayer
                if (plannerLayer != null) {
                    // A changed spec rebuilds markers and line and stores both values. An
                    // unchanged spec with a new user location rebuilds only the line. Without a
                    // plannerLayer nothing is drawn, but the camera still moves.
                    if (plannerLayer.latestSpec != newSpec) {
                        plannerLayer.latestSpec = newSpec
                        plannerLayer.latestUserLocation = userLocation
                        val markerSource = style.getGeoJsonSourceOrAdd("planner-marker-source")
                        // Markers go in as origin, destination, then waypoints, and any target for
                        // which feature yields null is skipped.
                        val endpoints = listOfNotNull(
                            PlannerLayer.feature(newSpec.origin, "MARKER_ORIGIN"),
                            PlannerLayer.feature(newSpec.destination, "MARKER_DESTINATION")
                        )
                        val waypoints = newSpec.waypoints.mapNotNull { PlannerLayer.feature(it, "MARKER_PIN") }
                        markerSource.featureCollection(FeatureCollection.fromFeatures(endpoints + waypoints))
                        PlannerLayer.addLineSource(style, newSpec, userLocation)
                    } else if (plannerLayer.latestUserLocation != userLocation) {
                        PlannerLayer.addLineSource(style, newSpec, userLocation)
                    }
                }

                // CurrentLocationTarget resolves to this stored location. distinct drops equal
                // entries, so an origin equal to the destination leaves one place.
                val lastLocation = plannerMapFragment.locationPreferences.lastLocation
                val places = buildList<LatLonLocation> {
                    for (target in newSpec.allPlaces) {
                        when (target) {
                            is PointTarget -> add(target)
                            is PoiTarget -> add(target)
                            is SegmentTarget -> addAll(target.locations)
                            is CurrentLocationTarget -> add(lastLocation)
                        }
                    }
                }.distinct()

                // One place centres the camera on it and two or more are fitted together. The
                // empty case runs in a coroutine bound to the view lifecycle.
                if (places.isEmpty()) {
                    // nothing planned yet, fall back to the user's position
                    plannerMapFragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        plannerMapFragment.moveCameraToCurrentLocation()
                    }
                } else if (places.size == 1) {
                    plannerMapFragment.moveCamera(places.first())
                } else {
                    val mapInset = plannerMapFragment.mapInset
                    // The computed camera arrives through the callback, which applies it, and
                    // mapInset pads the fit.
                    map.cameraForCoordinates(
                        places.map { it.toMapboxPoint() },
                        CameraOptions.Builder().build(),
                        mapInset,
                        null,
                        null
                    ) { cameraOptions -> map.setCamera(cameraOptions) }
                }
            }
        }
    }
}
