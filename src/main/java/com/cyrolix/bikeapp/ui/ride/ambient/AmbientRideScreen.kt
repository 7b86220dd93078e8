/*
 * Shows the ambient ride screen as a full-screen black, tappable surface and picks a landscape or
 * portrait content layout from the device's current orientation. All inputs go unchanged to
 * whichever layout is chosen, and onClick is handled both by the outer box and inside the content.
 */
package com.cyrolix.bikeapp.ui.ride.ambient

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideData
import com.cyrolix.bikeapp.ui.ride.ambient.model.InstructionUiState
import tech.bralafen.navigation.base.navigation.MarkerEvent
import tech.bralafen.navigation.core.LocationSessionState

/**
 * Used both as the box fill and as the value provided to LocalSurfaceBackground, so descendants
 * see the same color that is painted behind them.
 */
public val backgroundColor: Color = Color.Black

@Composable
public fun AmbientRideScreen(
    data: AmbientRideData?,
    instructionState: InstructionUiState?,
    viewportState: MapViewportState,
    coloredMapNotes: String?,
    markerEvent: MarkerEvent?,
    locationState: LocationSessionState?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(
        LocalSurfaceBackground provides backgroundColor,
    ) {
        // The box itself is clickable, so a tap anywhere that the content does not consume calls
        // onClick.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading LocalConfiguration.current makes this recompose on rotation, swapping
            // layouts.
            val orientation = LocalConfiguration.current.orientation
            // Any orientation other than landscape, including undefined, falls to the portrait
            // branch.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AmbientRideContentLandscape(
                    data,
                    instructionState,
                    viewportState,
                    coloredMapNotes,
                    markerEvent,
                    locationState,
                    onClick,
                )
            } else {
                AmbientRideContentPortrait(
                    data,
                    instructionState,
                    viewportState,
                    coloredMapNotes,
                    markerEvent,
                    locationState,
                    onClick,
                )
            }
        }
    }
}
