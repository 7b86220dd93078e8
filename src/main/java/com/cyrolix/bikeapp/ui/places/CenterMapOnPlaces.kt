/*
 * Moves the camera to frame the initial locations, but only when no center request is pending. A
 * single location is eased to at zoom 15. Several locations get a camera fitted to all of them.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.location.toMapboxPoint

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

import kotlinx.collections.immutable.ImmutableList

import tech.bralafen.navigation.base.LatLonLocation

private suspend fun centerMapOnPlaces(
  centerRequest: LatLonLocation?,
  initialCameraLocations: ImmutableList<LatLonLocation>,
  mapViewportState: MapViewportState,
  markerSize: Float,
  topMapInset: Float,
  bottomMapInset: Float
) {
  // A pending center request takes priority over this initial framing, and an empty list leaves
  // nothing to frame.
  if (centerRequest != null || initialCameraLocations.isEmpty()) return
  // With two or more points, the fitted camera keeps the top and bottom map insets clear and
  // leaves markerSize of room on every side of the outermost points.
  if (initialCameraLocations.size == 1)
    mapViewportState.easeTo(
      cameraOptions {
        zoom(15.0)
        center(initialCameraLocations.first().toMapboxPoint())
      }
    )
  else
    mapViewportState.easeTo(
      mapViewportState.cameraForCoordinates(
        initialCameraLocations.map { it.toMapboxPoint() },
        CameraOptions.Builder()
          .padding(
            // top, left, bottom, right
            EdgeInsets(topMapInset.toDouble(), 0.0, bottomMapInset.toDouble(), 0.0)
          )
          .build(),
        EdgeInsets(
          markerSize.toDouble(),
          markerSize.toDouble(),
          markerSize.toDouble(),
          markerSize.toDouble()
        ),
      )
    )
}
