/*
 * Renders one route preview bitmap for a given size and publishes the outcome as Loading,
 * Unavailable or Ready. On success it also records the request that produced the bitmap in
 * renderedRequest.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.unit.IntSize
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import kotlinx.collections.immutable.ImmutableList

internal suspend fun ProduceStateScope<RoutePreviewState>.renderRoutePreviewForSize(
    size: IntSize,
    routes: ImmutableList<BaikerChatRoute>,
    highlightedRoute: BaikerChatRoute,
    pixelRatio: Float,
    primaryColor: Int,
    alternativeColor: Int,
    renderer: RoutePreviewRenderer,
    renderedRequest: MutableState<RoutePreviewRequest?>,
) {
    value = RoutePreviewState.Loading
    // A zero or negative dimension, as before layout, leaves the state at Loading and skips the
    // render.
    if (size.width <= 0 || size.height <= 0) return

    val request = RoutePreviewRequest(
        routes,
        highlightedRoute,
        size.width,
        size.height,
        pixelRatio,
        primaryColor,
        alternativeColor,
    )
    val bitmap = renderer.render(request)
    // A null bitmap maps to Unavailable and leaves renderedRequest unchanged.
    if (bitmap == null) {
        value = RoutePreviewState.Unavailable
    } else {
        value = RoutePreviewState.Ready(bitmap)
        renderedRequest.value = request
    }
}
