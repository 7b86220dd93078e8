package tech.bralafen.navigation.ui.mapadapter.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.routing.AirPollutionValues
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

// Colour expressions of the route plan line, one per coloring (their blocks stood in the merged
// PlanColorFunction and the D8 merges AnswersUtilsLambda0 / HandlerContextLambda2).

/**
 * Step on stress: values below 0 get the UNKNOWN color, and each stop's color holds from its
 * value up to the next stop. Stops must stay strictly ascending; stress from 0 up to 2 renders in
 * the L1 color.
 */
class PlanExpressionsStressColorExpressionClosure(private val context: Context) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(step: Expression.ExpressionBuilder) {
        step.get("stress")
        step.color(RoutePlanUtils.getColor(StressValues.UNKNOWN, context))
        step.stop(0.0) { color(RoutePlanUtils.getColor(StressValues.L1, context)) }
        step.stop(1.0) { color(RoutePlanUtils.getColor(StressValues.L1, context)) }
        step.stop(2.0) { color(RoutePlanUtils.getColor(StressValues.L2, context)) }
        step.stop(3.0) { color(RoutePlanUtils.getColor(StressValues.L3, context)) }
        step.stop(4.0) { color(RoutePlanUtils.getColor(StressValues.L4, context)) }
        step.stop(5.0) { color(RoutePlanUtils.getColor(StressValues.L5, context)) }
    }
}

/**
 * Linear blend on slope. Outside the end stops the color clamps, so anything under -14 uses the
 * -14 color and anything over 90 uses the 90 color. A slope of 8 sits halfway between the 6 and 10
 * colors.
 */
class PlanExpressionsSlopeColorExpressionClosure(private val context: Context) : (Expression.InterpolatorBuilder) -> Unit {
    override fun invoke(interpolate: Expression.InterpolatorBuilder) {
        interpolate.linear()
        interpolate.get("slope")
        // Each stop is a value followed by its color, so the value must go in before its color.
        for (slope in listOf(-14.0, -10.0, -6.0, -3.0, -1.0, 1.0, 3.0, 6.0, 10.0, 14.0, 90.0)) {
            interpolate.literal(slope)
            interpolate.color(RoutePlanUtils.getBidirectionalSlopeColor(context, slope))
        }
    }
}

/**
 * Linear blend on airPollutionNo2. Stops 0 and 5 both map to L1, so the color is flat up to 5. A
 * value of 10 is halfway from the L1 color to the L2 color, and values over 45 stay at L5.
 */
class PlanExpressionsAirPollutionColorExpressionClosure(private val context: Context) : (Expression.InterpolatorBuilder) -> Unit {
    override fun invoke(interpolate: Expression.InterpolatorBuilder) {
        interpolate.linear()
        interpolate.get("airPollutionNo2")
        interpolate.literal(0.0)
        interpolate.color(RoutePlanUtils.getColor(AirPollutionValues.L1, context))
        interpolate.literal(5.0)
        interpolate.color(RoutePlanUtils.getColor(AirPollutionValues.L1, context))
        interpolate.literal(15.0)
        interpolate.color(RoutePlanUtils.getColor(AirPollutionValues.L2, context))
        interpolate.literal(25.0)
        interpolate.color(RoutePlanUtils.getColor(AirPollutionValues.L3, context))
        interpolate.literal(35.0)
        interpolate.color(RoutePlanUtils.getColor(AirPollutionValues.L4, context))
        interpolate.literal(45.0)
        interpolate.color(RoutePlanUtils.getColor(AirPollutionValues.L5, context))
    }
}

/**
 * Case expression: arguments run as test and output pairs, ending with the null-match color,
 * which has no test. Reordering any line shifts which output a test selects.
 */
class PlanExpressionsIsMatchColorExpressionClosure(private val context: Context) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(switchCase: Expression.ExpressionBuilder) {
        switchCase.has("preferencesMatch")
        // Step on preferencesMatch: below 50 the 0 color, then one color per stop.
        val stepScope = Expression.ExpressionBuilder("step")
        stepScope.get("preferencesMatch")
        stepScope.color(RoutePlanUtils.getPreferencesMatchColor(context, 0.0))
        for (stop in listOf(50.0, 60.0, 70.0, 80.0, 90.0)) {
            stepScope.stop(stop) { color(RoutePlanUtils.getPreferencesMatchColor(context, stop)) }
        }
        switchCase.arguments.add(stepScope.build())
        switchCase.get("settingsMatch")
        switchCase.color(RoutePlanUtils.getIsMatchColor(context, true))
        val dslScope = Expression.ExpressionBuilder("==")
        dslScope.get("settingsMatch")
        dslScope.literal(false)
        switchCase.arguments.add(dslScope.build())
        switchCase.color(RoutePlanUtils.getIsMatchColor(context, false))
        switchCase.color(RoutePlanUtils.getIsMatchColor(context, null))
    }
}

/**
 * Match on surfaceSmoothness: one label and color per surface, then the UNKNOWN color as the
 * fallback for unmatched labels.
 */
class PlanExpressionsSurfaceColorExpressionClosure(private val context: Context) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(match: Expression.ExpressionBuilder) {
        match.get("surfaceSmoothness")
        for (surface in listOf(
            SurfaceValues.PAVED_EXCELLENT,
            SurfaceValues.PAVED_GOOD,
            SurfaceValues.PAVED_INTERMEDIATE,
            SurfaceValues.PAVED_BAD,
            SurfaceValues.UNPAVED_INTERMEDIATE,
            SurfaceValues.UNPAVED_BAD,
            SurfaceValues.UNPAVED_HORRIBLE,
            SurfaceValues.UNPAVED_IMPASSABLE,
        )) {
            match.literal(surface.name)
            match.color(RoutePlanUtils.getColor(surface, context))
        }
        match.color(RoutePlanUtils.getColor(SurfaceValues.UNKNOWN, context))
    }
}

/**
 * Case expression over the plan's tags: one condition and colour pair per supported tag, in a
 * fixed order, then the path colour last, even when no tag matched.
 */
class PlanExpressionsPlanColorByTagsExpressionClosure(
    private val context: Context,
    private val tags: Set<String>,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        // This list fixes the order in which condition and colour pairs are appended. A tag in
        // `tags` that is not in this list adds nothing.
        for (tag in listOf("CLEANEST_AIR", "ADDED_LENGTH", "BIKE_FRIENDLY", "FAST", "SHARED_BIKE_PT", "SHARED_BIKE", "BIKE_PT", "BIKE")) {
            if (tags.contains(tag)) {
                // Condition: the tag is contained in the feature's "planTags"
                val condition = Expression.ExpressionBuilder("in")
                condition.literal(tag)
                condition.get("planTags")
                builder.arguments.add(condition.build())
                builder.color(ContextCompat.getColor(context, RoutePlanUtils.getRouteTagColor(tag)))
            }
        }
        builder.color(ContextCompat.getColor(context, R.color.bralafen_sdk_navigation_path))
    }
}
