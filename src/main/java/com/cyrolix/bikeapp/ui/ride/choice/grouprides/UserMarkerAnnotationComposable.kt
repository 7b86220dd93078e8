/*
 * Captures the arguments for a UserMarkerAnnotation call and forwards them when invoke runs, so
 * the call can be stored and run later inside a composition.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.data.repository.UserLocation

internal class UserMarkerAnnotationComposable(
    private val location: UserLocation,
    private val status: UserLocationStatus,
    private val modifier: Modifier,
    private val bearingOffset: Double,
    private val arrowOffset: Float,
    private val onEvent: (Any) -> Unit,
    private val onClick: () -> Unit,
) {
    @Composable
    fun invoke() {
        // The arguments are positional, so their order must match UserMarkerAnnotation's parameter
        // list.
        UserMarkerAnnotation(
            location,
            status,
            modifier,
            bearingOffset,
            arrowOffset,
            onEvent,
            onClick
        )
    }
}
