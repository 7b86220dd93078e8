package tech.bralafen.navigation.ui.mapadapter

import android.graphics.Color
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolZOrder
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import tech.bralafen.navigation.ui.mapadapter.map.NavigationMapManager
import tech.bralafen.navigation.ui.mapadapter.map.NavigationMapManagerCreateLineBorderLayerClosure
import tech.bralafen.navigation.ui.mapadapter.map.NavigationMapManagerCreateLineLayerClosure
import tech.bralafen.navigation.ui.mapadapter.map.NavigationMapManagerCreateWarningLayerClosure

// Layer styles of the navigation layers (their blocks stood in the merged PlanStyleFunction and
// the NavigationMapManager layer closures).

fun LineLayerDsl.withLineBorder(manager: NavigationMapManager) = NavigationMapManagerCreateLineBorderLayerClosure(manager).invoke(this)

fun LineLayerDsl.withLine(manager: NavigationMapManager) = NavigationMapManagerCreateLineLayerClosure(manager).invoke(this)

/**
 * The universal coloring line: colour int 0 is fully transparent, so as set here this line draws
 * nothing visible until its colour is changed.
 */
fun LineLayerDsl.withColoringLine() {
    lineWidth(6.0)
    lineCap(LineCap.ROUND)
    lineJoin(LineJoin.ROUND)
    lineColor(0)
    filter(Expression.has(Expression.literal("distance")))
}

/**
 * Step on zoom: below zoom 12 the arrows repeat every 160 px, and from 12 upward every 80 px. The
 * layer is created hidden; switchColorMode shows it by the manager's arrow layer mode.
 */
fun SymbolLayerDsl.withArrow(manager: NavigationMapManager) {
    iconImage("ICON_LINE_ARROW")
    symbolPlacement(SymbolPlacement.LINE)
    iconAllowOverlap(true)
    iconIgnorePlacement(true)
    symbolSpacing(Expression.step {
        zoom()
        literal(160.0)
        literal(12.0)
        literal(80.0)
    })
    visibility(Visibility.NONE)
    filter(Expression.has(Expression.literal("legIndex")))
}

fun SymbolLayerDsl.withWarningSymbol() = NavigationMapManagerCreateWarningLayerClosure.invoke(this)

/**
 * Origin, destination and waypoint markers. A feature's own pointLabel wins; only features
 * without one fall back to the letter or dot of the match.
 */
fun SymbolLayerDsl.withChoices() {
    iconImage("ICON_MARKER_EMPTY")
    iconAnchor(IconAnchor.BOTTOM)
    visibility(Visibility.NONE)
    iconAllowOverlap(true)
    iconPitchAlignment(IconPitchAlignment.VIEWPORT)
    iconKeepUpright(true)
    filter(Expression.ExpressionBuilder("any").apply {
        addArgument(Expression.eq(Expression.get("pointType"), Expression.literal("ORIGIN")))
        addArgument(Expression.eq(Expression.get("pointType"), Expression.literal("DESTINATION")))
        addArgument(Expression.eq(Expression.get("pointType"), Expression.literal("WAYPOINT")))
    }.build())
    textColor(Color.WHITE)
    textAnchor(TextAnchor.BOTTOM)
    // Text offset is in ems. At text size 19, the -0.9 lifts the label about 17 px above the
    // bottom anchor it shares with the icon.
    textOffset(listOf(0.0, -0.9))
    textSize(19.0)
    // Icons here may overlap, but a label that collides can still be dropped.
    textAllowOverlap(false)
    textField(Expression.switchCase {
        has("pointLabel")
        get("pointLabel")
        match {
            get("pointType")
            literal("ORIGIN")
            literal("A")
            literal("DESTINATION")
            literal("B")
            literal("WAYPOINT")
            literal("●")
            literal("●")
        }
    })
    textPitchAlignment(TextPitchAlignment.VIEWPORT)
    textKeepUpright(true)
    // Draws symbols in source order instead of sorting them by screen position.
    symbolZOrder(SymbolZOrder.SOURCE)
}

/**
 * icon-rotate reads the ICON_ROTATION feature property in degrees. MAP alignment holds that angle
 * relative to north, so the arrow turns with the map bearing.
 */
fun SymbolLayerDsl.withDirection() {
    iconImage("ICON_DIRECTION")
    iconAnchor(IconAnchor.BOTTOM)
    iconAllowOverlap(true)
    iconIgnorePlacement(true)
    iconRotate(Expression.get("ICON_ROTATION"))
    iconRotationAlignment(IconRotationAlignment.MAP)
}
