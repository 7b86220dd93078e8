/*
 * Collects the style setup for the route map's layers and expressions into one callable object.
 * The integer given at construction picks a branch, and invoke applies that branch to the object
 * passed in. The line branches style closure segments and segments that carry a distance. The
 * symbol branches set up leg arrows, labelled route points and a direction icon. Two branches only
 * append operands to an expression builder. No state is kept between calls.
 */
package tech.bralafen.navigation.ui.mapadapter.map

import android.graphics.Color

import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.has
import com.mapbox.maps.extension.style.expressions.dsl.generated.step
import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.generated.Expression.ExpressionBuilder
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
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

/**
 * The branch is picked by typeForStyleLambda. Each branch casts target to the receiver type it
 * expects, so passing the wrong kind of object throws ClassCastException.
 */
internal class RouteMapLayerStyle(private val typeForStyleLambda: Int) : Function1<Any, Unit> {
    /**
     * Any value outside 0 to 6, negative ones included, takes the else branch and is treated as
     * the direction-icon SymbolLayer.
     */
    override operator fun invoke(target: Any) {
        when (typeForStyleLambda) {
            0 -> {
                (target as LineLayer).apply {
                    lineCap(LineCap.SQUARE)
                    lineJoin(LineJoin.ROUND)
                    lineWidth(6.0)
                    lineColor(Color.RED)
                    // A dash array of 1 and 1 is measured in line widths, so at width 6 it gives
                    // 6-pixel dashes and 6-pixel gaps, drawn only for features with an isClosure
                    // property.
                    lineDasharray(listOf(1.0, 1.0))
                    filter(has("isClosure"))
                }
            }
            1 -> {
                (target as ExpressionBuilder).apply {
                    // This appends only the two operands, the feature's legTransportMode and the
                    // string WALK, so the builder receiving them supplies the comparison.
                    get { literal("legTransportMode") }
                    literal("WALK")
                }
            }
            2 -> {
                (target as SymbolLayer).apply {
                    iconImage("ICON_LINE_ARROW")
                    symbolPlacement(SymbolPlacement.LINE)
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    symbolSpacing(
                        step {
                            zoom()
                            literal(160.0)
                            stop {
                                literal(12.0)
                                literal(80.0)
                            }
                        }
                    )
                    // The layer starts hidden, so the arrows appear only after its visibility is
                    // set to visible.
                    visibility(Visibility.NONE)
                    filter(has("legIndex"))
                }
            }
            3 -> {
                (target as SymbolLayer).apply {
                    iconImage("ICON_MARKER_EMPTY")
                    iconAnchor(IconAnchor.BOTTOM)
                    visibility(Visibility.NONE)
                    iconAllowOverlap(true)
                    iconPitchAlignment(IconPitchAlignment.VIEWPORT)
                    iconKeepUpright(true)
                    // A feature is drawn only if pointType is exactly ORIGIN, DESTINATION or
                    // WAYPOINT, so features with no pointType are filtered out.
                    filter(any {
                        eq {
                            get { literal("pointType") }
                            literal("ORIGIN")
                        }
                        eq {
                            get { literal("pointType") }
                            literal("DESTINATION")
                        }

                        eq {
                            get { literal("pointType") }
                            literal("WAYPOINT")
                        }
                    })
                    textColor(Color.WHITE)
                    textAnchor(TextAnchor.BOTTOM)
                    // Offset is in ems, so at size 19 the label rises about 17 pixels above the
                    // shared bottom anchor.
                    textOffset(listOf(0.0, -0.9))
                    textSize(19.0)
                    textAllowOverlap(false)
                    textField(
                        switchCase {
                            has {
                                literal("pointLabel")
                            }
                            get {
                                literal("pointLabel")
                            }
                            match {
                                get {
                                    literal("pointType")
                                }
                                literal("ORIGIN")
                                literal("A")
                                literal("DESTINATION")
                                literal("B")
                                literal("WAYPOINT")
                                literal("\u25cf")
                                literal("\u25cf")
                            }
                        }
                    )
                    textPitchAlignment(TextPitchAlignment.VIEWPORT)
                    textKeepUpright(true)
                    // Overlapping markers are drawn in the order of their features in the source.
                    symbolZOrder(SymbolZOrder.SOURCE)
                }
            }
            4 -> {
                (target as LineLayer).apply {
                    lineCap(LineCap.SQUARE)
                    lineJoin(LineJoin.ROUND)
                    lineWidth(6.0)
                    lineColor(Color.WHITE)
                    filter(has("isClosure"))
                }
            }
            5 -> {
                (target as LineLayer).apply {
                    lineWidth(6.0)
                    lineCap(LineCap.ROUND)
                    lineJoin(LineJoin.ROUND)
                    // Fully transparent, so features with a distance property are laid out as
                    // 6-wide lines that show nothing.
                    lineColor(Color.TRANSPARENT)
                    filter(has("distance"))
                }
            }
            6 -> {
                (target as ExpressionBuilder).apply {
                    // These are the same pointType operands and fallback as the match in branch 3,
                    // without the match operator itself.
                    get { literal("pointType") }
                    literal("ORIGIN")
                    literal("A")
                    literal("DESTINATION")
                    literal("B")
                    literal("WAYPOINT")
                    literal("\u25cf")
                    literal("\u25cf")
                }
            }
            else -> {
                (target as SymbolLayer).apply {
                    iconImage("ICON_DIRECTION")
                    iconAnchor(IconAnchor.BOTTOM)
                    iconAllowOverlap(true)
                    iconIgnorePlacement(true)
                    iconRotate(
                        get {
                            literal("ICON_ROTATION")
                        }
                    ) // rotate by the bearing stored on the feature
                    // Rotation is measured against the map, so turning the map turns the icon with
                    // it.
                    iconRotationAlignment(IconRotationAlignment.MAP)
                }
            }
        }
    }
}
