/*
 * Drives a produced RoutePreviewState from the preview's measured size. It starts in Loading, then
 * renders again each time previewSize changes, passing every setting through to
 * renderRoutePreviewForSize.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.IntSize
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.collectLatest

private suspend fun ProduceStateScope<RoutePreviewState>.observeRoutePreview(
    previewSize: MutableState<IntSize>,
    routes: ImmutableList<BaikerChatRoute>,
    highlightedRoute: BaikerChatRoute,
    pixelRatio: Float,
    primaryColor: Int,
    alternativeColor: Int,
    renderer: RoutePreviewRenderer,
    renderedRequest: MutableState<RoutePreviewRequest?>,
) {
    value = RoutePreviewState.Loading
    // snapshotFlow emits the current size first and then each new distinct one. collectLatest
    // cancels a render that is still running when a newer size arrives, so only the latest size
    // can set the final state.
    snapshotFlow { previewSize.value }
        .collectLatest { size ->
            renderRoutePreviewForSize(
                size = size,
                routes = routes,
                highlightedRoute = highlightedRoute,
                pixelRatio = pixelRatio,
                primaryColor = primaryColor,
                alternativeColor = alternativeColor,
                renderer = renderer,
                renderedRequest = renderedRequest,
            )
        }
}
