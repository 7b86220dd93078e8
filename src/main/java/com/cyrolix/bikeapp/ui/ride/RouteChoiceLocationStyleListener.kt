/*
 * Callbacks that run once a style is ready: they set up the user location indicator and, for
 * slope, the route coloring. The route choice variant first stores the map's location component on
 * the fragment. It then activates the component with manual updates above the fragment's top layer
 * and requests continuous coarse location updates for the fragment's callback. Finally it pushes
 * the last stored location so the indicator appears at once. The explore variant does the same
 * steps but does not subscribe to updates. A SecurityException from any step is logged, and the
 * steps after it are skipped.
 */
package com.cyrolix.bikeapp.ui.ride

import android.os.Looper
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.cyrolix.bikeapp.api.backend.PlanOrder
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.map.feature.LineColoring
import com.cyrolix.bikeapp.ui.utils.GoogleServicesUtils
import com.cyrolix.bikeapp.ui.map.activateWithManualUpdates
import com.cyrolix.bikeapp.ui.map.forceLocationUpdate
import timber.log.Timber

class RouteChoiceLocationStyleListener(
    private val fragment: RouteChoiceFragment,
    private val map: MapboxMap
) :
    Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // This is assigned before the try, so the fragment keeps the component even when
        // activation fails.
        fragment.locationComponent = map.locationComponent
        try {
            GoogleServicesUtils.checkPermissionAlreadyGranted(fragment.requireContext())
            val locationComponent = fragment.locationComponent
            locationComponent?.activateWithManualUpdates(
                fragment.requireContext(),
                style,
                fragment.layerOrderManager.topLayerId
            )
            val request = GoogleServicesUtils.createContinuousCoarseRequest()
            // Updates are delivered on the main looper, so the fragment's callback runs on the UI
            // thread.
            fragment.locationClient.requestLocationUpdates(
                request,
                fragment.locationCallback,
                Looper.getMainLooper()
            )
            fragment.locationComponent?.forceLocationUpdate(fragment.locationPreferences.lastLocation)
        } catch (e: SecurityException) {
            Timber.w(e)
        }
    }
}

class ExploreLocationStyleListener(
    private val fragment: ExploreFragment,
    private val map: MapboxMap
) :
    Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        val component = map.locationComponent
        fragment.locationComponent = component
        try {
            component.activateWithManualUpdates(
                fragment.requireContext(),
                style,
                fragment.layerOrderManager.topLayerId
            )
            val locationComponent = fragment.locationComponent
            val lastLocation = fragment.locationPreferences.lastLocation
            locationComponent!!.forceLocationUpdate(lastLocation)
        } catch (e: SecurityException) {
            Timber.w(e)
        }
    }
}

class RouteChoiceSlopeStyleListener(
    private val fragment: RouteChoiceFragment,
    private val order: PlanOrder
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        // This colors the lines by slope and turns peek style off.
        fragment.routeMapManager.switchColorMode(style, order, LineColoring.SLOPE)
        fragment.routeMapManager.setPeekStyle(style, order, false)
    }
}
