/*
 * Style-ready callback that blanks the freehand stroke by writing an empty point list to the
 * drawing source; clearMapDrawing queues it after emptying the points.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.geojson.Point
import com.mapbox.maps.Style

/**
 * Clears the freehand drawing source.
 */
class StyleLoadedRouteLayerReset1(
    private val adapter: BralafenRouteChoiceAdapter,
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        adapter.editRouteLayer.addDrawingSource(style, emptyList<Point>())
    }
}
