/*
 * Configures the symbol layer for manoeuvre points as a stateless singleton, mapping each
 * feature's manoeuvre value to an icon name.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

object NavigationMapManagerCreateManoeuvreLayerClosure : (SymbolLayerDsl) -> Unit {

    override fun invoke(layer: SymbolLayerDsl) {
        layer.apply {
            // TAKE_SHARED_BIKE and RETURN_SHARED_BIKE get their bike icons; any other value falls
            // through to the final literal.
            iconImage(match {
                get("manoeuvre")

                stop {
                    literal("TAKE_SHARED_BIKE")
                    literal("ICON_TAKE_BIKE")
                }
                stop {
                    literal("RETURN_SHARED_BIKE")
                    literal("ICON_RETURN_BIKE")
                }

                literal("unsupported-manoeuvre-icon")
            })
            // Overlap is allowed, so an icon is not dropped when it collides with other symbols.
            iconAllowOverlap(true)

            filter(Expression.eq(Expression.get("pointType"), Expression.literal("MANOEUVRE")))
        }
    }
}
