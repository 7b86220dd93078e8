/*
 * Adds three equality tests to the given builder, each comparing a feature's pointType to ORIGIN,
 * DESTINATION or WAYPOINT; the builder decides how they combine.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.generated.Expression

object NavigationMapManagerCreateMarkerLayerClosure1x2 : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.eq {
            get("pointType")
            literal("ORIGIN")
        }
        builder.eq {
            get("pointType")
            literal("DESTINATION")
        }
        builder.eq {
            get("pointType")
            literal("WAYPOINT")
        }
    }
}
