/*
 * Serves as one style callback with two modes chosen by the constructor. Kind 0 forwards an
 * animated point and accuracy to NavigationLayer.setLocation. Kind 1 redraws the planner markers
 * and line for a plan, checks whether the plan needs the current location, and moves the camera.
 * The untyped fields hold the constructor's values and are cast back by kind in onStyleLoaded, so
 * each mode reads only what its own constructor stored.
 */
package tech.bralafen.navigation.ui.mapadapter.map.feature

import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.CurrentLocationTarget
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.ui.map.feature.PlannerLayer

import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * Style callback that either updates a [NavigationLayer] location or refreshes the planner map.
 */
public class StyleLoadedAction : Style.OnStyleLoaded {
    /**
     * Set to 0 for the navigation layer and 1 for the planner; onStyleLoaded treats any value
     * other than 0 as the planner case.
     */
    private val kind: Int
    private val owner: Any
    private val map: MapboxMap
    private val argument: Any
    private val extra: Any?

    constructor(
        plannerMapFragment: PlannerMapFragment,
        planSpecification: PlanSpecification,
        markerEvent: MarkerEvent?,
        mapboxMap: MapboxMap,
    ) {
        this.kind = 1
        this.owner = plannerMapFragment
        this.argument = planSpecification
        this.extra = markerEvent
        this.map = mapboxMap
    }

    constructor(layer: NavigationLayer, map: MapboxMap, point: Point, double: Double?) {
        this.kind = 0
        this.owner = layer
        this.map = map
        this.argument = point
        this.extra = double
    }

    override fun onStyleLoaded(style: Style) {
        when (kind) {
            0 -> {
                val layer = owner as NavigationLayer
                val point = argument as Point
                // A null bearing makes the layer keep its last bearing while position and accuracy
                // change.
                layer.setLocation(map, style, point.latitude(), point.longitude(), null, extra as Double?)
            }
            else -> {
                val fragment = owner as PlannerMapFragment
                val specification = argument as PlanSpecification
                val event = extra as MarkerEvent?

                val plannerLayer = fragment.plannerLayer
                if (plannerLayer != null) {
                    // Markers and line are rebuilt only when the plan differs from the last one
                    // drawn; if only the marker event changed, just the line source is redone, and
                    // with no change nothing is redrawn.
                    if (plannerLayer.latestSpec != specification) {
                        plannerLayer.latestSpec = specification
                        plannerLayer.latestUserLocation = event
                        // Origin and destination become endpoint markers and each waypoint a pin;
                        // places for which PlannerLayer.feature gives null are dropped.
                        val markerSource = style.getGeoJsonSourceOrAdd("planner-marker-source")
                        val endpoints = listOfNotNull(
                            PlannerLayer.feature(specification.origin, "MARKER_ORIGIN"),
                            PlannerLayer.feature(specification.destination, "MARKER_DESTINATION"),
                        )
                        val waypoints = specification.waypoints.mapNotNull { PlannerLayer.feature(it, "MARKER_PIN") }
                        markerSource.setGeoJson(FeatureCollection.fromFeatures(endpoints + waypoints), "")
                        PlannerLayer.addLineSource(style, specification, event)
                    } else if (plannerLayer.latestUserLocation != event) {
                        PlannerLayer.addLineSource(style, specification, event)
                    }
                }

                // Recomputed on every planner callback, so removing the current-location place
                // from the plan clears the flag.
                val currentLocationRequired = specification.allPlaces.any { it is CurrentLocationTarget }
                fragment.currentLocationRequiredByPlan = currentLocationRequired
                fragment.updateCurrentLocationProblem(currentLocationRequired)
                // With no event yet, granted fine-location permission leads to resolving the
                // placeholder; otherwise a dialog asks for permission, shown at most once while
                // currentLocationPermissionPromptDisplayed stays set.
                if (currentLocationRequired && event == null) {
                    // isAdded is checked first because requireContext throws when the fragment is
                    // not attached.
                    if (fragment.isAdded && ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            "android.permission.ACCESS_FINE_LOCATION"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.resolveCurrentLocationPlaceholderIfNeeded()
                    } else if (!fragment.currentLocationPermissionPromptDisplayed && fragment.isAdded) {
                        fragment.currentLocationPermissionPromptDisplayed = true
                        MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                            .setMessage(R.string.location_permission_soft_denied_for_navigation)
                            .setPositiveButton(R.string.allow) { _, _ -> fragment.requestLocationPermission() }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }
                }

                // Collects every coordinate the plan covers: single points, all locations of a
                // segment, and the current location only once the event is known.
                val locations = buildList<LatLonLocation> {
                    for (target in specification.allPlaces) {
                        when (target) {
                            is PointTarget -> add(target)
                            is PoiTarget -> add(target)
                            is SegmentTarget -> addAll(target.locations)
                            is CurrentLocationTarget -> if (event != null) add(event)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }.distinct()

                // Duplicates are removed first, so a plan whose places all share one coordinate
                // counts as a single location; an empty list leaves the camera unchanged.
                if (locations.isNotEmpty()) {
                    // One location centres the camera on it, while two or more are fitted into
                    // view using the fragment's map inset.
                    if (locations.size == 1) {
                        fragment.moveCamera(locations.first())
                    } else {
                        val mapInset = fragment.mapInset
                        // The camera is set only in the callback, after the fitting camera has
                        // been computed.
                        map.cameraForCoordinates(
                            locations.map { it.toMapboxPoint() },
                            CameraOptions.Builder().build(),
                            mapInset,
                            null,
                            null,
                        ) { cameraOptions -> map.setCamera(cameraOptions) }
                    }
                }
            }
        }
    }
}
