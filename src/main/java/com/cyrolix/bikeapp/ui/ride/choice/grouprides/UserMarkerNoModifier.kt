/*
 * Wraps a UserMarker call that leaves out the modifier argument, so UserMarker's own default
 * applies.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.runtime.Composable
import com.cyrolix.bikeapp.data.repository.UserLocation

internal class UserMarkerNoModifier(
    private val location: UserLocation,
    private val status: UserLocationStatus,
    private val arrowSize: Float,
    private val bearingOffset: Double,
    private val onClick: () -> Unit,
) {
    @Composable
    fun invoke() {
        // The first three arguments are positional; the ones after the skipped modifier must be
        // named.
        UserMarker(location, status, arrowSize, bearingOffset = bearingOffset, onClick = onClick)
    }
}
