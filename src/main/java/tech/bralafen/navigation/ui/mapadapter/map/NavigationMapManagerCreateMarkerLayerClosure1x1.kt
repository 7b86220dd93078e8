/*
 * Builds an expression that reads each feature's pointType and maps it to an icon name, with a
 * default when no stop matches.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.generated.Expression

// Picks the marker icon for a feature by its point type.
object NavigationMapManagerCreateMarkerLayerClosure1x1 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.get("pointType")
        builder.stop(NavigationMapManagerCreateMarkerLayerClosure1x1x1)
        builder.stop {
            literal("DESTINATION")
            literal("ICON_DESTINATION")
        }
        builder.stop {
            literal("WAYPOINT")
            literal("ICON_CIRCLE")
        }
        // A feature whose pointType matches no stop, or that has no pointType, gets this icon.
        builder.literal("ICON_MARKER_DEFAULT") // fallback
    }
}
