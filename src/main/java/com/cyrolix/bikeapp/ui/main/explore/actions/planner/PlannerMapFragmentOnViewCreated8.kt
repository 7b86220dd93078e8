/*
 * Runs one suspending job for the fragment, chosen by idx. The jobs collect map style changes,
 * centre the camera on the last known or stored location, and check location settings. Others
 * collect the air pollution hour, the user location, the plan state paired with the location, and
 * the combined heatmaps. Cases 0 and 3 onward suspend until their flow completes or the coroutine
 * is cancelled, so each needs its own coroutine. Cases 1 and 2 finish after one pass, and any idx
 * above 5 takes the heatmap branch.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.activity.result.IntentSenderRequest
import coil.size.Dimension
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import tech.bralafen.navigation.base.SimpleLocation

internal class PlannerMapFragmentOnViewCreated8(private val fragment: PlannerMapFragment, private val idx: Int) {
    suspend operator fun invoke() {
        when (idx) {
            0 -> {
                // sync with map style changes
                fragment.getMapStyle().collect(PlannerMapFragmentCollector(fragment))
            }
            1 -> {
                val location =
                    fragment.locationClient.lastLocation.await()
                // With no fix from the location client, the camera falls back to the location last
                // saved in preferences.
                if (location == null) {
                    fragment.moveCamera(fragment.locationPreferences.getLastLocation())
                } else {
                    // The fresh location is saved first, so a later null result has something to
                    // fall back to. It then goes to the location provider as a marker event before
                    // the camera moves.
                    val simpleLocation = location.toSimpleLocation()
                    fragment.locationPreferences.setLastLocation(simpleLocation)
                    fragment.locationProvider.setLocation(ManualLocationProvider.toMarkerEvent(location))
                    fragment.moveCamera(simpleLocation)
                }
            }
            2 -> {
                try {
                    fragment.settingsClient
                        .checkLocationSettings(
                            Dimension.createCenteringRequest()
                        )
                        .await()

                    // Reached only when the settings check succeeds; a failed check throws into
                    // the catch below and skips this launch.
                    fragment.centerCameraToLocationLauncher.launch()
                } catch (exception: Exception) {
                    // Cancellation is rethrown so the general catch does not swallow the
                    // coroutine's cancellation.
                    if (exception is CancellationException) throw exception
                    // Location settings can be fixed by the user: show the system resolution dialog
                    if (exception is ResolvableApiException &&
                        exception.statusCode ==
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                    ) {
                        fragment.locationSettingsLauncher.launch(
                            IntentSenderRequest.Builder(
                                exception.status.resolution!!
                            ).build()
                        )
                    } else Timber.w(exception, "Location settings request failed")
                }
            }
            3 -> {
                fragment.getAirPollutionHour().collect(PlannerMapFragmentOnViewCreated94(fragment, 1))
            }
            4 -> {
                fragment.plannerViewModel.userLocation.collect(PlannerMapFragmentOnViewCreated94(fragment, 2))
            }
            5 -> {
                // The first value is true when the plan's first component has no first entry, that
                // is, it is empty or starts with null. The second is the latest user location, and
                // a new pair is emitted whenever either flow changes.
                val flow = combine(
                    fragment.plannerViewModel.planSpec,
                    fragment.plannerViewModel.userLocation,
                    { (waypoints): PlanState, userLocation: SimpleLocation? -> Pair(waypoints.firstOrNull() == null, userLocation) }
                )
                flow.collect(PlannerMapFragmentCombineCollector(fragment))
            }
            else -> {
                // Nothing reaches collector 0 until both heatmap flows have emitted at least once;
                // after that each change sends the pair with the global value first.
                val flow = combine(fragment.getGlobalHeatmap(), fragment.getPersonalHeatmap(), { globalData, personalData -> Pair(globalData, personalData) })
                flow.collect(PlannerMapFragmentOnViewCreated94(fragment, 0))
            }
        }
    }
}
