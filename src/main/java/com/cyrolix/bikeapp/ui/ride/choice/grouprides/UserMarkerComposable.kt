/*
 * Stores one set of marker arguments and renders UserMarker with them each time invoke runs in a
 * composition, which lets the call be passed around as an object.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.data.repository.UserLocation

internal class UserMarkerComposable(
    private val location: UserLocation,
    private val status: UserLocationStatus,
    private val arrowSize: Float,
    private val modifier: Modifier,
    private val bearingOffset: Double,
    private val onClick: () -> Unit,
) {
    @Composable
    fun invoke() {
        // Named arguments keep this call correct even if UserMarker's parameters are reordered.
        UserMarker(
            location = location,
            status = status,
            arrowSize = arrowSize,
            modifier = modifier,
            bearingOffset = bearingOffset,
            onClick = onClick,
        )
    }
}
