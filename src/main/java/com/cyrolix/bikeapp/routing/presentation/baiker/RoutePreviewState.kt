package com.cyrolix.bikeapp.routing.presentation.baiker

import android.graphics.Bitmap

/**
 * The map preview of a suggested route: being drawn, drawn, or not available.
 */
sealed interface RoutePreviewState {
    data object Loading : RoutePreviewState

    data class Ready(val bitmap: Bitmap) : RoutePreviewState

    data object Unavailable : RoutePreviewState
}
