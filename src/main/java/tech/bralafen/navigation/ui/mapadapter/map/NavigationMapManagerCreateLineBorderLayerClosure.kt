/*
 * Configures the outline drawn around the route line in a fixed colour resource, limited to
 * features that carry legIndex.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.cyrolix.bikeapp.R

class NavigationMapManagerCreateLineBorderLayerClosure(private val manager: NavigationMapManager) : (LineLayerDsl) -> Unit {

    override fun invoke(layer: LineLayerDsl) {
        with(layer) {
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)
            lineWidth(4.0)
            lineColor(ContextCompat.getColor(manager.context, R.color.bralafen_sdk_light_selected_plan_border))

            // The gap of 6 equals the route line's width, so the two 4-wide strokes run on either
            // side of the route and frame it.
            lineGapWidth(6.0)

            filter(Expression.has(Expression.literal("legIndex")))
        }
    }
}
