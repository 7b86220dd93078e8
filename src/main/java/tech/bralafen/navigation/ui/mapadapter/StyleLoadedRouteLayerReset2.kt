/*
 * Style-ready callback that writes the adapter's stroke points to the drawing source, read as they
 * stand when the style is ready; the gesture listener queues it on each move.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.maps.Style

/**
 * Shows the current freehand drawing points.
 */
class StyleLoadedRouteLayerReset2(
    private val adapter: BralafenRouteChoiceAdapter,
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        adapter.editRouteLayer.addDrawingSource(style, adapter.drawingPoints)
    }
}
