/*
 * Sets the camera's bottom padding to the bottom sheet's offset, so the map's visual center sits
 * above the sheet. It acts only when the viewport is idle.
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.composables.core.BottomSheetState
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.viewport.ViewportStatus

internal suspend fun resetCategoryMapCamera(
    mapViewportState: MapViewportState,
    sheetState: BottomSheetState
) {
    // Skipped during a transition or a followed state, so setting camera options here never
    // interrupts a running viewport animation.
    if (mapViewportState.mapViewportStatus == ViewportStatus.Idle) {
        val cameraOptions = CameraOptions.Builder().padding(
            EdgeInsets(
                0.0,
                0.0,
                sheetState.offset.toDouble(),
                0.0
            )
        ).build()
        mapViewportState.setCameraOptions(cameraOptions)
    }
}
