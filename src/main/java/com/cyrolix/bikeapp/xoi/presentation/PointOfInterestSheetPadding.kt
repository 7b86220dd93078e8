/*
 * Sets only the camera's bottom padding, taken from sheetState.offset, so the map's focal point
 * moves up relative to the sheet. Centre and zoom set elsewhere stay as they are.
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.composables.core.BottomSheetState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

internal suspend fun padCameraForSheet(mapViewportState: MapViewportState, sheetState: BottomSheetState) {
    mapViewportState.setCameraOptions(
        cameraOptions {
            val bottomPadding = sheetState.offset
            padding(
                EdgeInsets(
                    0.0,
                    0.0,
                    bottomPadding.toDouble(),
                    0.0,
                ),
            )
        },
    )
}
