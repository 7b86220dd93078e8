/*
 * Configures the line layer that draws direction arrows along the route; the style builder calls
 * it as a function with the layer DSL, and the layer's initial visibility comes from the manager's
 * arrow mode.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import tech.bralafen.navigation.ui.mapadapter.RouteDirectionIndicatorsMode

class NavigationMapManagerCreateArrowLayerClosure(private val manager: NavigationMapManager) : (LineLayerDsl) -> Unit {

    override fun invoke(layer: LineLayerDsl) {
        with(layer) {
            // Repeats the style image named ICON_LINE_ARROW along the line, so that image has to
            // be in the style for arrows to show.
            linePattern("ICON_LINE_ARROW")
            lineWidth(4.0)

            // ON_DEFAULT starts visible here; switchColorMode later hides the arrows whenever a
            // coloring is active or the route is disabled.
            val turnByTurnAllowed = when(manager.arrowLayerMode) {
                RouteDirectionIndicatorsMode.ALWAYS,
                RouteDirectionIndicatorsMode.ON_DEFAULT -> true
                RouteDirectionIndicatorsMode.GONE -> false
            }
            visibility(if (turnByTurnAllowed) Visibility.VISIBLE else Visibility.NONE)

            filter(Expression.has(Expression.literal("legIndex")))
        }
    }
}
