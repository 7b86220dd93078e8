/*
 * Recomputes the map's edge insets from the map view's size, the orientation and the bottom sheet
 * height, then gives them to the navigation adapter and the map camera. update does nothing until
 * both the fragment's binding and the adapter exist, so it can be called early and called again
 * after each change.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import tech.bralafen.navigation.ui.mapadapter.BralafenNavigationAdapter

class CameraPaddingUpdater(
    private val bottomInsetPx: Int,
    private val fragment: NavigationFragment,
    private val sheetPeekHeight: State<Int>,
    private val adapter: MutableState<BralafenNavigationAdapter?>
) {
    fun update() {
        // The system bottom inset counts as part of the sheet, e.g. peek 300 plus inset 100 gives
        // 400.
        val sheetHeight = sheetPeekHeight.value.toFloat() + bottomInsetPx
        val binding = fragment._binding
        if (binding != null) {
            val mapView = binding.mapView
            val adapterValue = adapter.value
            if (adapterValue != null) {
                // Landscape ignores the sheet and pads the top by 25% of the height and the left
                // by 45% of the width.
                val edgeInsets = if (fragment.isOrientationLandscape()) {
                    EdgeInsets(
                        (mapView.height * 0.25f).toDouble(),
                        (mapView.width * 0.45f).toDouble(),
                        0.0,
                        0.0
                    )
                } else {
                    // Portrait pads the top by 70% of the height above the sheet and the bottom by
                    // the sheet, e.g. height 2000 and sheet 400 give top 0.7 × 1600 = 1120.
                    EdgeInsets(
                        ((mapView.height - sheetHeight) * 0.7f).toDouble(),
                        0.0, sheetHeight.toDouble(),
                        0.0
                    )
                }
                adapterValue.edgeInsets = edgeInsets
                adapterValue.applyEdgeInsets()
                adapterValue.mapView.getMapboxMap().setCamera(CameraOptions.Builder().padding(edgeInsets).build())
            }
        }
    }
}
