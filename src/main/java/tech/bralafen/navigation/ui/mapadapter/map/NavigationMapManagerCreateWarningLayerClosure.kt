/*
 * Configures the warning symbol layer so that only features whose pointType is WARNING are drawn,
 * each with an icon chosen by its warningType.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

object NavigationMapManagerCreateWarningLayerClosure : (SymbolLayerDsl) -> Unit {
    override fun invoke(dsl: SymbolLayerDsl) {
        // Matches warningType against seven labels. For example, STEPS gives ICON_WARNING_STEPS,
        // while WARNING, a missing value or an unlisted value all give ICON_WARNING_DEFAULT.
        dsl.iconImage(match {
            get("warningType")
            stop {
                literal("WARNING")
                literal("ICON_WARNING_DEFAULT")
            }
            stop {
                literal("STEPS")
                literal("ICON_WARNING_STEPS")
            }
            stop {
                literal("HIGH_STRESS")
                literal("ICON_WARNING_HIGH_STRESS")
            }
            stop {
                literal("STEEP_UPHILL")
                literal("ICON_WARNING_STEEP_UPHILL")
            }
            stop {
                literal("FOOTWAY")
                literal("ICON_WARNING_FOOTWAY")
            }
            stop {
                literal("CROSSING")
                literal("ICON_WARNING_CROSSING")
            }
            stop {
                literal("NO_ENTRY")
                literal("ICON_WARNING_NO_ENTRY")
            }
            literal("ICON_WARNING_DEFAULT") // fallback
        })
        // Icons are drawn even where they collide with other symbols, so label placement hides no
        // warning.
        dsl.iconAllowOverlap(true)
        // Features with any other pointType never reach the icon match.
        dsl.filter(Expression.eq(Expression.get("pointType"), Expression.literal("WARNING")))
    }
}
