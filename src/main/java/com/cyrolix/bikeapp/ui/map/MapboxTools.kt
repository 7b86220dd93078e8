/*
 * Extension helpers for Mapbox maps: one fits the camera to a bounding box through the list-based
 * cameraForCoordinates, and the other builds a LayerPosition only when a neighbouring layer is
 * named.
 */
@file:JvmName("MapboxTools")

package com.cyrolix.bikeapp.ui.map

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxMap

fun MapboxMap.cameraForCoordinates(
    bounds: CoordinateBounds,
    coordinatesPadding: EdgeInsets,
    function: (CameraOptions?) -> Unit
) {
    // The box is passed as just its northeast and southwest corners; the empty CameraOptions and
    // the two nulls leave the remaining options unset.
    cameraForCoordinates(
        listOf(bounds.northeast, bounds.southwest),
        CameraOptions.Builder().build(),
        coordinatesPadding,
        null,
        null,
        function
    )
}

fun layerPosition(above: String? = null, below: String? = null): LayerPosition? =
    if (above != null || below != null) {
        LayerPosition(above, below, null)
    } else {
        // When both neighbours are null the caller gets null rather than an empty position.
        null
    }
