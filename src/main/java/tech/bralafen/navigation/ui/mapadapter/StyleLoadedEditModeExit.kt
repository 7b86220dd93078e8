/*
 * Clears the edit flag on RouteMapManager, has it restyle its layers against the given style, and
 * hides both freehand drawing layers by id.
 */
package tech.bralafen.navigation.ui.mapadapter

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Leaves edit mode and hides the freehand drawing layers.
 */
class StyleLoadedEditModeExit(
    private val adapter: BralafenRouteChoiceAdapter,
) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        val routeMapManager = adapter.routeMapManager
        routeMapManager.isEditMode = false
        // updateLayerStyles is a member extension of RouteMapManager, so with() supplies the
        // manager as its dispatch receiver.
        with(routeMapManager) { style.updateLayerStyles() }
        style.getLayer("FREEHAND_DRAW_LINE_LAYER_ID")?.visibility(Visibility.NONE)
        style.getLayer("FREEHAND_DRAW_LINE_ARROW_LAYER_ID")?.visibility(Visibility.NONE)
    }
}
