package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.layers.Layer

// Log message telling where a layer is being added
class RouteMapManagerLambda18(
    private val layer: Layer,
    private val placement: Int,
) : () -> Any {

    /**
     * Placement 0 means insertion above the dummy layer; any other value means the layer goes on top
     * of the style.
     */
    override fun invoke(): Any = when (placement) {
        0 -> "Add layer ${layer.layerId} above dummy UMO_DUMMY_LAYER"
        else -> "Add layer ${layer.layerId} to the top"
    }
}
