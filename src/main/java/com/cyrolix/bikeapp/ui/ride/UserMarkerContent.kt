/*
 * Draws one user marker on the map along one of two paths, chosen by the selector byte. Both paths
 * compare the user's timestamp with the Instant passed in to get a status, cache a click handler
 * in the composer's remember slots, and call the shared marker annotation with the constructor's
 * bearing. The path for any non-zero selector also caches a direction function built from the
 * off-screen entry. It then passes that function to the annotation together with a non-zero float.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.data.repository.UserLocation
import com.cyrolix.bikeapp.ui.main.MainActivityLambda
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideComponentsKt
import kotlin.time.Instant
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

// classId 0: marker of another user sharing the location, otherwise: marker of an off-screen user
class UserMarkerContent(
  private val first: Any,
  private val bearing: Double,
  private val fragment: NavigationFragment,
  private val second: Any?,
  private val classId: Byte,
) : Function3<Any?, Any?, Any?, Any> {

  /**
   * Arguments arrive untyped and are cast: the first must be an Instant, the second the composer
   * and the third the change flags as an Int. A value of the wrong type throws ClassCastException.
   */
  override fun invoke(currentTime: Any?, composerArg: Any?, changedFlags: Any?): Any {
    val policy = Composer.Empty
    when (classId.toInt()) {
      0 -> {
        val userLocation = first as UserLocation
        val currentUserLocation = second as UserLocation?
        val currentInstance = currentTime as Instant
        val composer = composerArg as GapComposer
        var flags = changedFlags as Int
        // When the masked flag bits are zero, the composer is asked whether the Instant changed,
        // and 4 or 2 is ORed in; for example, flags 0 with a new Instant become 4.
        if ((flags and 6) == 0) flags = flags or if (composer.changed(currentInstance)) 4 else 2
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
          // The status depends only on the user's time and the current Instant, so it is
          // recomputed each time this body runs.
          val status = GroupRideComponentsKt.userLocationStatusByTimestamp(userLocation.time, currentInstance)
          // The non-short-circuit or runs all three changed calls. The click handler is rebuilt
          // when the fragment, this user or the current user changes.
          val keysChanged =
            composer.changedInstance(fragment) or
              composer.changed(userLocation) or
              composer.changed(currentUserLocation)
          var onClick = composer.rememberedValue()
          if (keysChanged || onClick === policy) {
            onClick = `ConnectPlan$$ExternalSyntheticLambda0`(fragment, userLocation, currentUserLocation, 6.toByte())
            composer.updateRememberedValue(onClick)
          }
          // Shared-location markers pass no direction function and 0.0f for the float parameter.
          GroupRideComponentsKt.UserMarkerAnnotation_iHT_50w(
            userLocation,
            status,
            null,
            bearing,
            0.0f,
            null,
            onClick as Function0<*>,
            composer,
            0,
            52,
          )
        } else composer.skipToGroupEnd()
        return Unit
      }

      else -> {
        val offScreenUserLocation = first as OffScreenUserLocation
        val mapViewportState = second as MapViewportState
        val currentInstance = currentTime as Instant
        val composer = composerArg as GapComposer
        var flags = changedFlags as Int
        if ((flags and 6) == 0) flags = flags or if (composer.changed(currentInstance)) 4 else 2
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
          val userLoc = offScreenUserLocation.userLocation
          val status = GroupRideComponentsKt.userLocationStatusByTimestamp(userLoc.time, currentInstance)
          // The direction function is rebuilt only when a different off-screen entry instance
          // arrives. Its remember slot is read before the click handler's slot.
          val locationChanged = composer.changedInstance(offScreenUserLocation)
          var directionFunction = composer.rememberedValue()
          if (locationChanged || directionFunction === policy) {
            directionFunction = MainActivityLambda(offScreenUserLocation, 22.toByte())
            composer.updateRememberedValue(directionFunction)
          }
          val keysChanged =
            composer.changedInstance(fragment) or
              composer.changed(mapViewportState) or
              composer.changedInstance(offScreenUserLocation)
          var onClick = composer.rememberedValue()
          if (keysChanged || onClick === policy) {
            onClick =
              `ConnectPlan$$ExternalSyntheticLambda0`(fragment, mapViewportState, offScreenUserLocation, 5.toByte())
            composer.updateRememberedValue(onClick)
          }
          // Unlike the other path, this call passes 38.0f and the direction function, along with
          // different trailing flag values.
          GroupRideComponentsKt.UserMarkerAnnotation_iHT_50w(
            userLoc,
            status,
            null,
            bearing,
            38.0f,
            directionFunction as Function1<*, *>,
            onClick as Function0<*>,
            composer,
            24576,
            4,
          )
        } else composer.skipToGroupEnd()
        return Unit
      }
    }
  }
}
