/*
 * Builds the bodies of Mapbox data-driven color expressions for the route plan line, and classId
 * picks which body invoke writes into the builder it is handed. Stress is coloured as a step,
 * slope and NO2 as linear interpolations, and the preference and settings match flags as a
 * test-and-color chain. Each body appends its input, stops and colors to the builder and returns
 * Unit, so an instance is used as a Kotlin builder block. All colors come from RoutePlanUtils,
 * resolved with the stored Context. The stress step creates new instances with classId 4 and 5 as
 * its per-stop color blocks, so one class serves both the outer expression and its nested stops.
 */
package tech.bralafen.navigation.ui.mapadapter.map;

import android.content.Context;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.expressions.generated.Expression$ExpressionBuilder;
import com.mapbox.maps.extension.style.expressions.generated.Expression$InterpolatorBuilder;
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils$$ExternalSyntheticLambda0;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet;

import tech.bralafen.navigation.routing.AirPollutionValues;
import tech.bralafen.navigation.routing.StressValues;
import tech.bralafen.navigation.ui.utils.RoutePlanUtils;

// Color expressions of the route plan line; classId selects the expression.
public final class PlanColorFunction implements Function1 {
    /**
     * Chooses the branch of invoke: 0 to 4 have their own cases, and any other value, such as the
     * 5 used by the stress step, falls to the default.
     */
    public final byte classId;
    /**
     * Passed to every RoutePlanUtils color lookup and handed on to the nested per-stop blocks;
     * invoke reads it but never replaces it.
     */
    public final Context appContext;

    public PlanColorFunction(Context context, byte b) {
        this.classId = b;
        this.appContext = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Context context = this.appContext;
        switch (this.classId) {
            case 0:
                Expression$ExpressionBuilder $this$step = (Expression$ExpressionBuilder) obj;
                // Step expression with stress as its input and the UNKNOWN color as the output
                // below the first stop, so any stress under 0 draws in the unknown color.
                $this$step.get("stress");
                PersistentOrderedSet persistentOrderedSet = RoutePlanUtils.basicRouteTags;
                $this$step.color(RoutePlanUtils.getColor(StressValues.UNKNOWN, context));
                // Each stop pairs a threshold with a nested block that sets its color. Step takes
                // the highest stop not above the input, so a stress of 2.5 gets the stop 2 color
                // and anything at or above 5 keeps the stop 5 color.
                $this$step.stop(0.0d, new PlanColorFunction(context, (byte) 4));
                $this$step.stop(1.0d, new PlanColorFunction(context, (byte) 5));
                $this$step.stop(2.0d, new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 18));
                $this$step.stop(3.0d, new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 19));
                $this$step.stop(4.0d, new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 20));
                $this$step.stop(5.0d, new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 21));
                return unit;
            case 1:
                Expression$InterpolatorBuilder $this$interpolate = (Expression$InterpolatorBuilder) obj;
                // Linear interpolation over slope. The stops are appended straight onto the
                // argument list, each followed by its color, and must stay in ascending order. A
                // slope of 0 lies midway between the -1 and 1 stops and gets an even blend of
                // their colors; a slope below -14 or above 90 clamps to the end colors.
                $this$interpolate.linear();
                $this$interpolate.get("slope");
                ArrayList slopeStops = $this$interpolate.arguments;
                slopeStops.add(new Expression(-14.0d));
                PersistentOrderedSet persistentOrderedSet2 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, -14.0d));
                slopeStops.add(new Expression(-10.0d));
                PersistentOrderedSet persistentOrderedSet3 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, -10.0d));
                slopeStops.add(new Expression(-6.0d));
                PersistentOrderedSet persistentOrderedSet4 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, -6.0d));
                slopeStops.add(new Expression(-3.0d));
                PersistentOrderedSet persistentOrderedSet5 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, -3.0d));
                slopeStops.add(new Expression(-1.0d));
                PersistentOrderedSet persistentOrderedSet6 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, -1.0d));
                slopeStops.add(new Expression(1.0d));
                PersistentOrderedSet persistentOrderedSet7 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, 1.0d));
                slopeStops.add(new Expression(3.0d));
                PersistentOrderedSet persistentOrderedSet8 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, 3.0d));
                slopeStops.add(new Expression(6.0d));
                PersistentOrderedSet persistentOrderedSet9 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, 6.0d));
                slopeStops.add(new Expression(10.0d));
                PersistentOrderedSet persistentOrderedSet10 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, 10.0d));
                slopeStops.add(new Expression(14.0d));
                PersistentOrderedSet persistentOrderedSet11 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, 14.0d));
                slopeStops.add(new Expression(90.0d));
                PersistentOrderedSet persistentOrderedSet12 = RoutePlanUtils.basicRouteTags;
                $this$interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, 90.0d));
                return unit;
            case 2:
                Expression$ExpressionBuilder $this$step2 = (Expression$ExpressionBuilder) obj;
                // Arguments are appended in test, result order. First comes has preferencesMatch
                // with a zoom-based step as its result, then settingsMatch with the TRUE color,
                // then settingsMatch == false with the FALSE color. Last is a lone fallback color
                // for the null case.
                $this$step2.has("preferencesMatch");
                AnswersUtils$$ExternalSyntheticLambda0 zoomStep = new AnswersUtils$$ExternalSyntheticLambda0(context, (byte) 22);
                ArrayList list = $this$step2.arguments;
                // The step block runs against a fresh builder, and the built expression is added
                // by hand so it lands directly after the has test.
                Expression$ExpressionBuilder stepScope = new Expression$ExpressionBuilder("step");
                zoomStep.invoke(stepScope);
                list.add(stepScope.build());
                $this$step2.get("settingsMatch");
                PersistentOrderedSet persistentOrderedSet13 = RoutePlanUtils.basicRouteTags;
                $this$step2.color(RoutePlanUtils.getIsMatchColor(context, Boolean.TRUE));
                // Compares with false explicitly, so only a real false takes the FALSE color; any
                // other value falls through to the null-case fallback color.
                Expression$ExpressionBuilder dslScope = new Expression$ExpressionBuilder("==");
                dslScope.get("settingsMatch");
                dslScope.literal(false);
                list.add(dslScope.build());
                $this$step2.color(RoutePlanUtils.getIsMatchColor(context, Boolean.FALSE));
                $this$step2.color(RoutePlanUtils.getIsMatchColor(context, null));
                return unit;
            case 3:
                Expression$InterpolatorBuilder $this$interpolate2 = (Expression$InterpolatorBuilder) obj;
                // NO2 is interpolated linearly over ascending stops. The 0 and 5 stops both map to
                // the L1 color, so values up to 5 stay flat L1 and the fade towards L2 starts only
                // above 5; for example, 10 sits halfway between L1 and L2.
                $this$interpolate2.linear();
                $this$interpolate2.get("airPollutionNo2");
                ArrayList pollutionStops = $this$interpolate2.arguments;
                pollutionStops.add(new Expression(0.0d));
                PersistentOrderedSet persistentOrderedSet14 = RoutePlanUtils.basicRouteTags;
                AirPollutionValues airPollutionValues = AirPollutionValues.L1;
                $this$interpolate2.color(RoutePlanUtils.getColor(airPollutionValues, context));
                pollutionStops.add(new Expression(5.0d));
                PersistentOrderedSet persistentOrderedSet15 = RoutePlanUtils.basicRouteTags;
                $this$interpolate2.color(RoutePlanUtils.getColor(airPollutionValues, context));
                pollutionStops.add(new Expression(15.0d));
                PersistentOrderedSet persistentOrderedSet16 = RoutePlanUtils.basicRouteTags;
                $this$interpolate2.color(RoutePlanUtils.getColor(AirPollutionValues.L2, context));
                pollutionStops.add(new Expression(25.0d));
                PersistentOrderedSet persistentOrderedSet17 = RoutePlanUtils.basicRouteTags;
                $this$interpolate2.color(RoutePlanUtils.getColor(AirPollutionValues.L3, context));
                pollutionStops.add(new Expression(35.0d));
                PersistentOrderedSet persistentOrderedSet18 = RoutePlanUtils.basicRouteTags;
                $this$interpolate2.color(RoutePlanUtils.getColor(AirPollutionValues.L4, context));
                pollutionStops.add(new Expression(45.0d));
                PersistentOrderedSet persistentOrderedSet19 = RoutePlanUtils.basicRouteTags;
                // Any NO2 value above 45 clamps to the L5 color.
                $this$interpolate2.color(RoutePlanUtils.getColor(AirPollutionValues.L5, context));
                return unit;
            case 4:
                // Per-stop color block that the stress step uses for its 0 stop.
                Expression$ExpressionBuilder $this$stop = (Expression$ExpressionBuilder) obj;
                PersistentOrderedSet persistentOrderedSet20 = RoutePlanUtils.basicRouteTags;
                $this$stop.color(RoutePlanUtils.getColor(StressValues.L1, context));
                return unit;
            default:
                // Reached for every classId above 4; the stress step creates classId 5 for its 1
                // stop, which lands here.
                Expression$ExpressionBuilder $this$stop2 = (Expression$ExpressionBuilder) obj;
                PersistentOrderedSet persistentOrderedSet21 = RoutePlanUtils.basicRouteTags;
                $this$stop2.color(RoutePlanUtils.getColor(StressValues.L1, context));
                return unit;
        }
    }
}
