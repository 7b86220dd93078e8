/*
 * Acts as a layer style block chosen by variant. The three shared constants are passed where a
 * function of Any? is expected, and invoke casts its argument to the builder type that variant
 * requires, so the wrong builder fails at the cast.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

// Layer style blocks: 0 = edit line, 1 = marker symbols, others = hidden line.
class EditRouteLayerAddToMapClosure2(private val variant: Int) : (Any?) -> Unit {

    /**
     * Typed line-layer path, used by variant 0 and by every variant other than 1.
     */
    fun invoke(dsl: LineLayerDsl) {
        when (variant) {
            0 -> {
                dsl.lineWidth(6.0)
                dsl.lineOpacity(0.7)
                dsl.linePattern("ICON_LINE_EDIT_ARROW")
            }
            else -> dsl.visibility(Visibility.NONE)
        }
    }

    override fun invoke(o: Any?) {
        when (variant) {
            0 -> invoke(o as LineLayerDsl)
            // Sets each icon from a match expression, lets icons overlap, and keeps only the
            // features passing an any expression.
            1 -> {
                val dsl = o as SymbolLayerDsl
                dsl.iconImage(match(NavigationMapManagerCreateMarkerLayerClosure1x1))
                dsl.iconAllowOverlap(true)
                dsl.filter(any(NavigationMapManagerCreateMarkerLayerClosure1x2))
            }
            else -> invoke(o as LineLayerDsl)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = EditRouteLayerAddToMapClosure2(0)

        @JvmField
        val INSTANCE_MARKER = EditRouteLayerAddToMapClosure2(1)

        @JvmField
        val INSTANCE_HIDDEN = EditRouteLayerAddToMapClosure2(2)
    }
}
