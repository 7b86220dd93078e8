/*
 * Activity result callbacks for the planner map, chosen by id. Id 0 expects an ActivityResult and
 * relaunches the center-on-location launcher on RESULT_OK. Id 1 expects a permission Boolean: when
 * it is granted, it starts location tracking on the map, and when it is denied, it shows a
 * Snackbar that links to app settings. Any other id expects a Boolean and launches a coroutine
 * when it is true. Each cast must match the result type of the launcher registered with that id,
 * or it throws a ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.app.Activity
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.material.snackbar.Snackbar
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.ui.map.enableStyled
import kotlinx.coroutines.launch
import tech.bralafen.navigation.base.navigation.MarkerEvent

/** Activity result handlers of the planner map, the one to run is selected by [id]. */
class PlannerMapFragmentResult(
    private val fragment: PlannerMapFragment,
    private val id: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (id) {
            0 -> {
                if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                    fragment.centerCameraToLocationLauncher.launch()
                }
            }
            1 -> {
                if (result as Boolean) {
                    val locationProvider = fragment.locationProvider
                    val lastLocation = fragment.locationPreferences.lastLocation
                    // Start from the last known location until a fresh one arrives
                    if (locationProvider.location == null) {
                        locationProvider.location =
                            MarkerEvent(lastLocation.lat, lastLocation.lon, null, null, null, null)
                    }
                    (fragment._binding!!.tvPlanTitle as MapView).location.setLocationProvider(locationProvider)
                    val locationComponent = (fragment._binding!!.tvPlanTitle as MapView).location
                    locationComponent.enableStyled(fragment.requireContext(), false)
                    val locationClient = fragment.locationClient
                    // Requests high-accuracy updates every 10000 ms, which is 10 seconds. The
                    // callback is delivered on the main looper, so locationCallback runs on the
                    // main thread.
                    val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).build()
                    locationClient.requestLocationUpdates(request, fragment.locationCallback, Looper.getMainLooper())
                } else {
                    val snackbar =
                        Snackbar.make(
                            fragment._binding!!.tvDistanceUnit as ConstraintLayout,
                            R.string.location_permission_missing,
                            Snackbar.LENGTH_LONG,
                        )
                    // The action uses click id 2 to open this app's system settings page, where
                    // the user can grant the missing permission.
                    snackbar.setAction(
                        R.string.location_permission_missing_action,
                        PlannerMapFragmentClick(fragment, 2),
                    )
                    snackbar.show()
                }
            }
            else -> {
                // When the result is false, nothing happens.
                if (result as Boolean) {
                    fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch(
                        block = PlannerMapFragmentLambda8(fragment, 1),
                    )
                }
            }
        }
    }
}
