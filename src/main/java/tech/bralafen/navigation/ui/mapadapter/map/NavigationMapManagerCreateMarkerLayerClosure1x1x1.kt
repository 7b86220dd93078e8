/*
 * Supplies one stateless match-expression stop: the input ORIGIN, written first, maps to the icon
 * ICON_ORIGIN.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.generated.Expression

object NavigationMapManagerCreateMarkerLayerClosure1x1x1 : (Expression.ExpressionBuilder) -> Unit {

    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal("ORIGIN")
        builder.literal("ICON_ORIGIN")
    }
}
