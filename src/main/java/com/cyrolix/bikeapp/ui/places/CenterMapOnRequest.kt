/*
 * Eases the camera onto a pending center request, then calls onCenterRequestUsed; a null request
 * leaves the camera and callback untouched.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.location.toMapboxPoint

import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

import tech.bralafen.navigation.base.LatLonLocation

private suspend fun centerMapOnRequest(
  centerRequest: LatLonLocation?,
  mapViewportState: MapViewportState,
  onCenterRequestUsed: () -> Unit
) {
  if (centerRequest == null) return
  mapViewportState.easeTo(
    cameraOptions {
      center(centerRequest.toMapboxPoint())
      val currentZoom = mapViewportState.cameraState?.zoom
      // The current zoom is kept when it is already 15 or closer; an unknown or smaller zoom
      // becomes 15.
      if (currentZoom == null || !(currentZoom >= 15.0)) {
        zoom(15.0)
      }
    }
  )
  onCenterRequestUsed()
}
