/*
 * Collects one of two flows for the share screen, with classId choosing how each emitted value is
 * read. Id 0 takes a nullable FullRecord and fills six metric views through the fragment's
 * distance, duration and energy formatters. Any other id takes a Resource and enables the share
 * button only on Success. On Error it picks an error message based on the device's current network
 * state.
 */
package com.cyrolix.bikeapp.ui.history.share

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import coil3.decode.averageSpeed
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.base.toSeconds

class ShareFragmentObserveViewModelsClosure1x1x1(private val fragment: ShareFragment, private val classId: Int) : FlowCollector<Any?> {
   override suspend fun emit(value: Any?) {
      if (classId == 0) {
         // A null record is ignored, so the metric views keep whatever they showed before.
         val record = value as FullRecord?
         if (record != null) {
            val distance = record.distance
            // Distance and duration are reused below: duration feeds the speed fallback and the
            // energy value, which is computed from duration in whole milliseconds alone.
            val duration = record.duration
            fragment.binding.viewDistance.setValueAndUnit(fragment.distanceFormatter.distance(distance, DistanceRounding.PRETTY))
            fragment.binding.viewDuration.setValueAndUnit(fragment.durationFormatter.formatRideDuration(duration.toSeconds()))
            // When the record has no stored average speed, one is derived from distance and the
            // duration in seconds.
            fragment.binding.viewAvgSpeed.setValueAndUnit(fragment.distanceFormatter.speed(
               record.averageSpeed ?: averageSpeed(distance, duration.toSeconds())
            ))
            (fragment.binding.viewMaxSpeed as PlanMetricView).setValueAndUnit(fragment.distanceFormatter.speed(record.maxSpeed ?: 0.0f))
            // A missing elevation gain is formatted as 0.0 only to obtain the result object, which
            // is then copied with its first property set to an empty string.
            val elevationGain = record.elevationGain?.toDouble()
            (fragment.binding.viewElevationGain as PlanMetricView).setValueAndUnit(if (elevationGain == null) fragment.distanceFormatter.elevation(0.0).copy("") else fragment.distanceFormatter.elevation(elevationGain))
            (fragment.binding.viewEnergy as PlanMetricView).setValueAndUnit(fragment.energyFormatter.energyAndUnit(duration.inWholeMilliseconds))
         }
      } else {
         // A value that is not a Resource fails this cast, and a Resource of any kind other than
         // the three below reaches the throwing else.
         when (value as Resource<*>) {
            is Loading -> {
               (fragment.binding.buttonShare as MaterialButton).setEnabled(false)
            }
            is Success -> {
               (fragment.binding.buttonShare as MaterialButton).setEnabled(true)
            }
            is com.cyrolix.bikeapp.core.data.repository.common.Error -> {
               (fragment.binding.buttonShare as MaterialButton).setEnabled(false)
               // The connectivity check runs only after an error, and only to decide which message
               // to show.
               val manager = fragment.requireContext().getSystemService("connectivity") as ConnectivityManager
               val activeNetwork = manager.activeNetwork
               if (activeNetwork != null) {
                  val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
                  // Having either VALIDATED or INTERNET counts as online and gives the general
                  // error. No active network, null capabilities, or neither capability gives
                  // no_connection.
                  if (networkCapabilities != null &&
                     (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                  ) {
                     fragment.showError(R.string.error_general)
                     // The return stops the no-connection message from also being shown.
                     return
                  }
               }
               fragment.showError(R.string.no_connection)
            }
            else -> throw NoWhenBranchMatchedException()
         }
      }
   }
}
