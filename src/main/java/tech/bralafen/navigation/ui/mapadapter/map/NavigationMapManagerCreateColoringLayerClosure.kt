/*
 * Configures one line layer for a given LineColoring, colouring route segments with that mode's
 * data-driven expression. The layer starts visible only if its mode equals the manager's current
 * coloringMode, the same rule switchColorMode applies later, so a layer built after a switch
 * appears in the right state.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import android.graphics.Color
import com.mapbox.maps.extension.style.expressions.dsl.generated.color
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.dsl.generated.step
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import tech.bralafen.navigation.ui.mapadapter.map.feature.LineColoring

class NavigationMapManagerCreateColoringLayerClosure(
    private val manager: NavigationMapManager,
    private val lineColoring: LineColoring,
) : (LineLayerDsl) -> Unit {

    override fun invoke(dsl: LineLayerDsl) {
        dsl.apply {
            lineWidth(6.0)
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)

            // The when is used as an argument, so it must cover every LineColoring. Each branch
            // except CONTRAST passes a closure built from the manager's context to the matching
            // expression builder.
            lineColor(with(manager) {
                when (lineColoring) {
                    LineColoring.IS_MATCH -> switchCase(PlanExpressionsIsMatchColorExpressionClosure(context))
                    LineColoring.STRESS -> step(PlanExpressionsStressColorExpressionClosure(context))
                    LineColoring.SURFACE -> match(PlanExpressionsSurfaceColorExpressionClosure(context))
                    LineColoring.SLOPE -> interpolate(PlanExpressionsSlopeColorExpressionClosure(context))
                    LineColoring.AIR_POLLUTION -> interpolate(PlanExpressionsAirPollutionColorExpressionClosure(context))
                    // The ambient display draws the route in one colour that stands out on its dark map.
                    LineColoring.CONTRAST -> color(Color.WHITE)
                }
            })

            val coloringModeActive = lineColoring == manager.coloringMode
            visibility(if (coloringModeActive) Visibility.VISIBLE else Visibility.NONE)
            if (coloringModeActive) {
                lineOpacity(1.0)
            }

            // Only features with a distance property are drawn here, unlike the route, border and
            // arrow layers, which require legIndex.
            filter(Expression.has(Expression.literal("distance")))
        }
    }
}
