/*
 * Builds the bodies of Mapbox style layers and expressions for the route plan, and classId picks
 * which block invoke runs on the object it is handed. Line blocks set width, caps, color and a has
 * filter for route segments and closures. Symbol blocks place warning icons, arrows along the
 * line, point markers with A/B labels and a rotated direction icon. Several blocks create further
 * instances as nested blocks: the warning layer takes its icon from the warningType match, the
 * marker layer takes its fallback label from the pointType match, and the transport mode block
 * takes its two equality tests from blocks 0 and 6.
 */
package tech.bralafen.navigation.ui.mapadapter.map;

import android.graphics.Color;

import coil3.util.DrawableUtils;
import coil3.util.FileSystemsKt;

import com.mapbox.geojson.Point$$ExternalSyntheticOutline1;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.expressions.generated.Expression$ExpressionBuilder;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.PropertyValue;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment;
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment;
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement;
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolZOrder;
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor;
import com.mapbox.maps.extension.style.layers.properties.generated.TextPitchAlignment;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import splitties.init.AppCtxKt;

// Layer and expression blocks of the route plan style; classId selects the block.
public final class PlanStyleFunction implements Function1 {
    /**
     * Selects the branch of invoke: 0 to 15 have their own cases, and any other value runs the
     * direction icon block.
     */
    public final byte classId;

    public PlanStyleFunction(byte b) {
        this.classId = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument to an expression builder, SymbolLayer or LineLayer, so a
        // block handed the wrong receiver throws ClassCastException.
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                Expression$ExpressionBuilder $this$eq = (Expression$ExpressionBuilder) obj;
                // Adds the two operands of an equality test: the leg's transport mode and the
                // literal it must equal.
                $this$eq.get("legTransportMode");
                $this$eq.literal("PUBLIC_TRANSPORT");
                return unit;
            case 1:
                SymbolLayer $this$symbolLayer$0 = (SymbolLayer) obj;
                // The icon name is chosen per feature by the warningType match in block 3.
                $this$symbolLayer$0.iconImage(DrawableUtils.match(new PlanStyleFunction((byte) 3)));
                $this$symbolLayer$0.iconAllowOverlap();
                // Builds the filter by hand as pointType == WARNING, so only warning points are
                // drawn by this icon layer.
                Expression[] warningArguments = {Expression.get("pointType"), new Expression("WARNING")};
                Expression$ExpressionBuilder warningFilter = new Expression$ExpressionBuilder("==");
                for (int index = 0; index < 2; index++) {
                    warningFilter.addArgument(warningArguments[index]);
                }
                $this$symbolLayer$0.filter$1(warningFilter.build());
                return unit;
            case 2:
                LineLayer $this$lineLayer$3 = (LineLayer) obj;
                $this$lineLayer$3.lineWidth(6.0d);
                $this$lineLayer$3.lineCap(LineCap.ROUND);
                $this$lineLayer$3.lineJoin(LineJoin.ROUND);
                // Color int 0 is fully transparent, so the line is laid out and filtered but
                // paints nothing visible with this color.
                $this$lineLayer$3.lineColor(0);
                // The filter is has distance, which keeps only features that carry a distance
                // property.
                Expression[] distanceArguments = {new Expression("distance")};
                Expression$ExpressionBuilder distanceFilter = new Expression$ExpressionBuilder("has");
                distanceFilter.addArgument(distanceArguments[0]);
                $this$lineLayer$3.filter(distanceFilter.build());
                return unit;
            case 3:
                Expression$ExpressionBuilder $this$match = (Expression$ExpressionBuilder) obj;
                // Match on warningType. The literals pair each type with its icon name, and the
                // single trailing ICON_WARNING_DEFAULT is the fallback, so any unlisted type still
                // gets the default icon.
                $this$match.get("warningType");
                $this$match.literal("WARNING");
                $this$match.literal("ICON_WARNING_DEFAULT");
                $this$match.literal("STEPS");
                $this$match.literal("ICON_WARNING_STEPS");
                $this$match.literal("HIGH_STRESS");
                $this$match.literal("ICON_WARNING_HIGH_STRESS");
                $this$match.literal("STEEP_UPHILL");
                $this$match.literal("ICON_WARNING_STEEP_UPHILL");
                $this$match.literal("FOOTWAY");
                $this$match.literal("ICON_WARNING_FOOTWAY");
                $this$match.literal("CROSSING");
                $this$match.literal("ICON_WARNING_CROSSING");
                $this$match.literal("NO_ENTRY");
                $this$match.literal("ICON_WARNING_NO_ENTRY");
                $this$match.literal("ICON_WARNING_DEFAULT");
                return unit;
            case 4:
                Expression$ExpressionBuilder $this$any = (Expression$ExpressionBuilder) obj;
                // Three equality tests are appended as arguments, so the any expression is true
                // when pointType is ORIGIN, DESTINATION or WAYPOINT.
                ArrayList list = $this$any.arguments;
                Expression$ExpressionBuilder eqDslScope = new Expression$ExpressionBuilder("==");
                eqDslScope.get("pointType");
                eqDslScope.literal("ORIGIN");
                list.add(eqDslScope.build());
                Expression$ExpressionBuilder eqDslScope2 = new Expression$ExpressionBuilder("==");
                eqDslScope2.get("pointType");
                eqDslScope2.literal("DESTINATION");
                list.add(eqDslScope2.build());
                Expression$ExpressionBuilder eqDslScope3 = new Expression$ExpressionBuilder("==");
                eqDslScope3.get("pointType");
                eqDslScope3.literal("WAYPOINT");
                list.add(eqDslScope3.build());
                return unit;
            case 5:
                Expression$ExpressionBuilder $this$match2 = (Expression$ExpressionBuilder) obj;
                // Maps pointType to a label: A for ORIGIN, B for DESTINATION and a dot for
                // WAYPOINT. The last literal is the fallback dot for any other type.
                $this$match2.get("pointType");
                $this$match2.literal("ORIGIN");
                $this$match2.literal("A");
                $this$match2.literal("DESTINATION");
                $this$match2.literal("B");
                $this$match2.literal("WAYPOINT");
                $this$match2.literal("●");
                $this$match2.literal("●");
                return unit;
            case 6:
                Expression$ExpressionBuilder $this$eq2 = (Expression$ExpressionBuilder) obj;
                $this$eq2.get("legTransportMode");
                $this$eq2.literal("WALK");
                return unit;
            case 7:
                Expression$ExpressionBuilder $this$eq3 = (Expression$ExpressionBuilder) obj;
                $this$eq3.get("legTransportMode");
                $this$eq3.literal("PUBLIC_TRANSPORT");
                return unit;
            case 8:
                Expression$ExpressionBuilder $this$eq4 = (Expression$ExpressionBuilder) obj;
                $this$eq4.get("legTransportMode");
                $this$eq4.literal("WALK");
                return unit;
            case 9:
                Expression$ExpressionBuilder $this$transportMode = (Expression$ExpressionBuilder) obj;
                // Adds two equality tests from nested blocks 0 and 6, which compare
                // legTransportMode with PUBLIC_TRANSPORT and WALK, in that order.
                $this$transportMode.eq(new PlanStyleFunction((byte) 0));
                $this$transportMode.eq(new PlanStyleFunction((byte) 6));
                return unit;
            case 10:
                SymbolLayer $this$symbolLayer = (SymbolLayer) obj;
                // Arrow icons repeat along each line. They may overlap, and because they ignore
                // placement, other symbols are not pushed out by them.
                $this$symbolLayer.iconImage("ICON_LINE_ARROW");
                $this$symbolLayer.symbolPlacement(SymbolPlacement.LINE);
                $this$symbolLayer.iconAllowOverlap();
                $this$symbolLayer.iconIgnorePlacement();
                // Spacing steps on zoom: 160 below zoom 12 and 80 from zoom 12 up, so the gap is
                // 160 at zoom 11.5 and 80 at zoom 14, and arrows sit denser when zoomed in.
                Expression$ExpressionBuilder dslScope = new Expression$ExpressionBuilder("step");
                dslScope.zoom();
                dslScope.literal(160.0d);
                dslScope.arguments.add(new Expression(12.0d));
                dslScope.literal(80.0d);
                Point$$ExternalSyntheticOutline1.m("symbol-spacing", dslScope.build(), $this$symbolLayer);
                // The layer is created hidden, and a feature must carry legIndex to be drawn once
                // the layer is shown.
                $this$symbolLayer.visibility$1(Visibility.NONE);
                $this$symbolLayer.filter$1(DrawableUtils.has("legIndex"));
                return unit;
            case 11:
                SymbolLayer $this$symbolLayer$2 = (SymbolLayer) obj;
                $this$symbolLayer$2.iconImage("ICON_MARKER_EMPTY");
                // The marker is anchored at its bottom so the icon sits above its point, and
                // viewport pitch alignment keeps it facing the screen when the map tilts.
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("icon-anchor", IconAnchor.BOTTOM));
                $this$symbolLayer$2.visibility$1(Visibility.NONE);
                $this$symbolLayer$2.iconAllowOverlap();
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("icon-pitch-alignment", IconPitchAlignment.VIEWPORT));
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("icon-keep-upright", Boolean.TRUE));
                // The filter keeps only ORIGIN, DESTINATION and WAYPOINT points, built as any over
                // three equality tests.
                Expression[] pointTypeFilters = {FileSystemsKt.eq(Expression.get("pointType"), new Expression("ORIGIN")), FileSystemsKt.eq(Expression.get("pointType"), new Expression("DESTINATION")), FileSystemsKt.eq(Expression.get("pointType"), new Expression("WAYPOINT"))};
                Expression$ExpressionBuilder anyFilter = new Expression$ExpressionBuilder("any");
                for (int index = 0; index < 3; index++) {
                    anyFilter.addArgument(pointTypeFilters[index]);
                }
                $this$symbolLayer$2.filter$1(anyFilter.build());
                $this$symbolLayer$2.textColor(Color.WHITE);
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("text-anchor", TextAnchor.BOTTOM));
                // The text is anchored at its bottom and shifted up by 0.9 ems, so the label sits
                // on the marker icon rather than on the point.
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("text-offset", AppCtxKt.listOf(new Double[]{Double.valueOf(0.0d), Double.valueOf(-0.9d)})));
                $this$symbolLayer$2.textSize(19.0d);
                $this$symbolLayer$2.textAllowOverlap(false);
                // The text field is a case: pointLabel when the feature has one, otherwise the A,
                // B or dot label from block 14.
                Expression$ExpressionBuilder dslScope2 = new Expression$ExpressionBuilder("case");
                dslScope2.has("pointLabel");
                dslScope2.get("pointLabel");
                dslScope2.match(new PlanStyleFunction((byte) 14));
                $this$symbolLayer$2.textField(dslScope2.build());
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("text-pitch-alignment", TextPitchAlignment.VIEWPORT));
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("text-keep-upright", Boolean.TRUE));
                // SOURCE z-order draws symbols in source feature order rather than by their
                // position on screen.
                $this$symbolLayer$2.setProperty$extension_style_release(new PropertyValue("symbol-z-order", SymbolZOrder.SOURCE));
                return unit;
            case 12:
                LineLayer $this$lineLayer$1 = (LineLayer) obj;
                // White square-capped line drawn only on segments the isClosure filter picks.
                $this$lineLayer$1.lineJoin(LineJoin.ROUND);
                $this$lineLayer$1.lineWidth(6.0d);
                $this$lineLayer$1.lineColor(Color.WHITE);
                $this$lineLayer$1.lineCap(LineCap.SQUARE);
                $this$lineLayer$1.filter(DrawableUtils.has("isClosure"));
                return unit;
            case 13:
                LineLayer $this$lineLayer = (LineLayer) obj;
                $this$lineLayer.lineWidth(6.0d);
                $this$lineLayer.lineCap(LineCap.ROUND);
                $this$lineLayer.lineJoin(LineJoin.ROUND);
                // Again transparent with color 0; here the distance filter comes from the has
                // helper instead of a hand-built expression.
                $this$lineLayer.lineColor(0);
                $this$lineLayer.filter(DrawableUtils.has("distance"));
                return unit;
            case 14:
                Expression$ExpressionBuilder $this$match3 = (Expression$ExpressionBuilder) obj;
                $this$match3.get("pointType");
                $this$match3.literal("ORIGIN");
                $this$match3.literal("A");
                $this$match3.literal("DESTINATION");
                $this$match3.literal("B");
                $this$match3.literal("WAYPOINT");
                $this$match3.literal("●");
                $this$match3.literal("●");
                return unit;
            case 15:
                LineLayer $this$lineLayer$2 = (LineLayer) obj;
                $this$lineLayer$2.lineJoin(LineJoin.ROUND);
                $this$lineLayer$2.lineWidth(6.0d);
                // Red line on closure segments, dashed 1:1, so each dash and each gap is one line
                // width long.
                $this$lineLayer$2.lineColor(Color.RED);
                Double valueOf2 = Double.valueOf(1.0d);
                $this$lineLayer$2.lineDasharray(AppCtxKt.listOf(new Double[]{valueOf2, valueOf2}));
                $this$lineLayer$2.lineCap(LineCap.SQUARE);
                $this$lineLayer$2.filter(DrawableUtils.has("isClosure"));
                return unit;
            default:
                SymbolLayer $this$symbolLayer$1 = (SymbolLayer) obj;
                // Each direction icon turns by its feature's ICON_ROTATION property. MAP rotation
                // alignment measures that turn against the map rather than the screen, so the icon
                // keeps its bearing when the map rotates.
                $this$symbolLayer$1.iconImage("ICON_DIRECTION");
                $this$symbolLayer$1.setProperty$extension_style_release(new PropertyValue("icon-anchor", IconAnchor.BOTTOM));
                $this$symbolLayer$1.iconAllowOverlap();
                $this$symbolLayer$1.iconIgnorePlacement();
                Expression[] rotationArguments = {new Expression("ICON_ROTATION")};
                Expression$ExpressionBuilder rotation = new Expression$ExpressionBuilder("get");
                rotation.addArgument(rotationArguments[0]);
                Point$$ExternalSyntheticOutline1.m("icon-rotate", rotation.build(), $this$symbolLayer$1);
                $this$symbolLayer$1.setProperty$extension_style_release(new PropertyValue("icon-rotation-alignment", IconRotationAlignment.MAP));
                return unit;
        }
    }
}
