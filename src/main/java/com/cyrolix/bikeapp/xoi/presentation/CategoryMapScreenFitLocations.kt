/*
 * Moves the camera so that every given location fits on screen. It builds a GeometryCollection of
 * their points and starts an overview transition on the viewport state. An empty list leaves the
 * camera where it is.
 */
package com.cyrolix.bikeapp.xoi.presentation

import com.composables.core.BottomSheetState
import com.mapbox.geojson.GeometryCollection
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.cyrolix.bikeapp.core.utils.isNotNullOrEmpty
import com.cyrolix.bikeapp.location.toMapboxPoint
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.base.LatLonLocation

internal suspend fun fitCategoryLocations(
    fitLocations: ImmutableList<LatLonLocation>,
    mapViewportState: MapViewportState,
    sheetState: BottomSheetState,
    topInset: Float,
    geometryInsets: EdgeInsets,
) {
    if (fitLocations.isNotNullOrEmpty()) {
        val points = fitLocations.map { it.toMapboxPoint() }
        val geometry = GeometryCollection.fromGeometries(points)
        // The sheet's current offset becomes the bottom padding, so the points are framed in the
        // area left above the sheet. For example, an offset of 300 reserves 300 at the bottom.
        val sheetDrag = sheetState.offset.toDouble()
        // EdgeInsets takes top, left, bottom, right: the caller's top inset above, the sheet
        // below, and nothing at the sides.
        val padding =
            EdgeInsets(topInset.toDouble(), 0.0, sheetDrag, 0.0)
        val options = OverviewViewportStateOptions.Builder()
            .geometry(geometry)
            .padding(padding)
            .geometryPadding(geometryInsets)
            .maxZoom(16.0)
            .build()
        mapViewportState.transitionToOverviewState(options)
    }
}
