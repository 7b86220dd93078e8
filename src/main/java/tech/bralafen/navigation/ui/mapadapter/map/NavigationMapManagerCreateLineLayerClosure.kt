/*
 * Configures the main route line layer, 6 wide with round caps and joins, coloured either with one
 * colour or by the manager's supported tags.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.dsl.generated.color
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.cyrolix.bikeapp.R

class NavigationMapManagerCreateLineLayerClosure(private val manager: NavigationMapManager) : (LineLayerDsl) -> Unit {

    override fun invoke(layer: LineLayerDsl) {
        with(layer) {
            lineWidth(6.0)
            lineCap(LineCap.ROUND)
            lineJoin(LineJoin.ROUND)

            lineColor(with(manager) {
                val context = manager.context
                val supportedTags = manager.supportedTags
                // With no tags there is nothing to match, so a single navigation-path colour from
                // resources is used; otherwise a switch-case expression built from the tags picks
                // the colour for each feature.
                if (supportedTags.isEmpty()) {
                    color(ContextCompat.getColor(context, R.color.bralafen_sdk_navigation_path))
                } else {
                    switchCase(PlanExpressionsPlanColorByTagsExpressionClosure(context, supportedTags))
                }
            })

            filter(Expression.has(Expression.literal("legIndex")))
        }
    }
}
