/*
 * Turns route plans and their per-segment values into display text and colours. Tag strings select
 * a caption, a tag colour and, through mainTag, the plan's leading tag. Surface, stress,
 * air-pollution, slope and preference-match values select colour resources that ColoringLegend
 * lists in the same order. getRouteTagCaption and getRouteTagColor return resource ids for the
 * caller to resolve, while the getColor, getLabel and other colour functions resolve through the
 * Context themselves. It also tells whether a plan uses public transport tags and how much
 * distance is covered on active legs.
 */
package tech.bralafen.navigation.ui.utils

import android.content.Context
import com.cyrolix.bikeapp.R
import kotlinx.collections.immutable.persistentSetOf
import tech.bralafen.navigation.base.routing.BikeTransportType
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails
import tech.bralafen.navigation.base.routing.WalkTransportType
import tech.bralafen.navigation.routing.AirPollutionValues
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues

/**
 * Holds no mutable state; basicRouteTags is its only stored value.
 */
object RoutePlanUtils {

    /**
     * Tries the sources in order: the plan's own title, then the CLEANEST_AIR caption, then the
     * variant template, then the caption for the tag.
     */
    fun getRoutePlanTitle(
        context: Context,
        tag: String?,
        variant: String?,
        textDetails: RoutePlanTextDetails?,
    ): String {
        // takeUnless turns a null, empty or whitespace-only title into null, so the fallbacks are
        // used.
        return textDetails?.title.takeUnless { it.isNullOrBlank() }
            ?: if (tag == "CLEANEST_AIR") {
                context.getString(getRouteTagCaption(tag))
            } else if (variant != null) {
                // The variant string is formatted into the template. For example, variant "B"
                // fills the template's placeholder.
                context.getString(R.string.bralafen_sdk_plan_variant_template, variant)
            } else {
                // When tag is null or unlisted, getRouteTagCaption falls back to the alternative
                // caption.
                context.getString(getRouteTagCaption(tag))
            }
    }

    fun containsPt(plan: RoutePlan): Boolean {
        // Returns true when either public-transport tag is present. A plan with no tags gives
        // false.
        return plan.tags.intersect(setOf("BIKE_PT", "SHARED_BIKE_PT")).isNotEmpty()
    }

    /**
     * Sums the step distances of bike, walk and BsTransportType legs, and counts every other leg
     * as 0. For example, a bike leg with steps 1200 and 300, a bus leg of 5000 and a walk leg of
     * 200 give 1700.0. An empty leg list gives 0.0.
     */
    fun activeModesDistance(plan: RoutePlan): Double {
        return plan.legs.map { leg ->
            if (leg.transportType == BikeTransportType ||
                leg.transportType == WalkTransportType ||
                leg.transportType is BsTransportType
            ) {
                leg.steps.sumOf { it.distance }
            } else {
                0.0
            }
        }.sum()
    }

    /**
     * Returns a string resource id, not text. Tags missing from the list (including ADDED_LENGTH,
     * DETOUR, SHARED_BIKE and BIKE, which mainTag can return) and null all map to the alternative
     * caption.
     */
    fun getRouteTagCaption(tag: String?): Int =
        when (tag) {

            "BIKE_PT" -> R.string.bralafen_sdk_label_bike_pt
            "SHARED_BIKE_PT" -> R.string.bralafen_sdk_label_bike_pt
            "EXTRA_SAFE" -> R.string.bralafen_sdk_label_plan_extra_safe
            "BIKE_FRIENDLY" -> R.string.bralafen_sdk_label_bike_friendly
            "FAST" -> R.string.bralafen_sdk_label_fast
            "CLEANEST_AIR" -> R.string.bralafen_sdk_label_cleanest_air
            else -> R.string.bralafen_sdk_label_alternative
        }

    /**
     * Returns a colour resource id that the caller must resolve, unlike the getColor overloads,
     * which return resolved colour ints. It uses the same fallback as getRouteTagCaption for
     * unlisted or null tags.
     */
    fun getRouteTagColor(tag: String?): Int =
        when (tag) {
            "BIKE_PT" -> R.color.bralafen_sdk_blue_pt_bike_walk
            "SHARED_BIKE_PT" -> R.color.bralafen_sdk_blue_pt_bike_walk
            "EXTRA_SAFE" -> R.color.bralafen_sdk_plan_extra_safe
            "BIKE_FRIENDLY" -> R.color.bralafen_sdk_green_bike_friendly
            "FAST" -> R.color.bralafen_sdk_red_fast
            "CLEANEST_AIR" -> R.color.bralafen_sdk_plan_cleanest_air
            else -> R.color.bralafen_sdk_yellow_alternative
        }

    /**
     * Folds PAVED_EXCELLENT into PAVED_GOOD and UNPAVED_IMPASSABLE into UNPAVED_HORRIBLE, and treats
     * null as UNKNOWN. Keep this in step with getLabel so legend rows match route colors.
     */
    fun getColor(value: SurfaceValues?, context: Context) =
        when (value) {
            SurfaceValues.PAVED_EXCELLENT,
            SurfaceValues.PAVED_GOOD -> R.color.bralafen_sdk_surface_asphalt
            SurfaceValues.PAVED_INTERMEDIATE -> R.color.bralafen_sdk_surface_paved
            SurfaceValues.PAVED_BAD -> R.color.bralafen_sdk_surface_cobblestone
            SurfaceValues.UNPAVED_INTERMEDIATE -> R.color.bralafen_sdk_surface_smooth_unpaved
            SurfaceValues.UNPAVED_BAD -> R.color.bralafen_sdk_surface_unpaved
            SurfaceValues.UNPAVED_HORRIBLE,
            SurfaceValues.UNPAVED_IMPASSABLE -> R.color.bralafen_sdk_surface_bumpy_unpaved
            SurfaceValues.UNKNOWN,
            null -> R.color.bralafen_sdk_plan_value_unknown
        }.let { context.getColor(it) }

    /**
     * A null value and UNKNOWN share the unknown colour, which is the same resource as the
     * air-pollution legend's unknown row.
     */
    fun getColor(value: StressValues?, context: Context) =
        when (value) {
            StressValues.L1 -> R.color.bralafen_sdk_plan_stress_1
            StressValues.L2 -> R.color.bralafen_sdk_plan_stress_2
            StressValues.L3 -> R.color.bralafen_sdk_plan_stress_3
            StressValues.L4 -> R.color.bralafen_sdk_plan_stress_4
            StressValues.L5 -> R.color.bralafen_sdk_plan_stress_5
            StressValues.UNKNOWN,
            null -> R.color.bralafen_sdk_plan_value_unknown
        }.let { context.getColor(it) }

    /**
     * The parameter is non-nullable, so there is no null branch. The when covers each listed enum
     * entry to produce the resource id.
     */
    fun getColor(value: AirPollutionValues, context: Context) =
        when (value) {
            AirPollutionValues.L1 -> R.color.bralafen_sdk_plan_air_pollution_1
            AirPollutionValues.L2 -> R.color.bralafen_sdk_plan_air_pollution_2
            AirPollutionValues.L3 -> R.color.bralafen_sdk_plan_air_pollution_3
            AirPollutionValues.L4 -> R.color.bralafen_sdk_plan_air_pollution_4
            AirPollutionValues.L5 -> R.color.bralafen_sdk_plan_air_pollution_5
            AirPollutionValues.UNKNOWN -> R.color.bralafen_sdk_plan_value_unknown
        }.let { context.getColor(it) }

    /**
     * This is three-state: only an explicit true or false gets its own colour, and null gets the
     * unknown colour.
     */
    fun getIsMatchColor(context: Context, match: Boolean?): Int =
        if (match == true) {
            R.color.bralafen_sdk_plan_is_match_true
        } else if (match == false) {
            R.color.bralafen_sdk_plan_is_match_false
        } else {
            R.color.bralafen_sdk_plan_is_match_unknown
        }.let { context.getColor(it) }

    /**
     * Folds values the same way getColor(SurfaceValues) does, so a legend row's label always
     * matches its swatch.
     */
    fun getLabel(value: SurfaceValues?, context: Context) =
        when (value) {
            SurfaceValues.PAVED_EXCELLENT,
            SurfaceValues.PAVED_GOOD -> R.string.bralafen_sdk_surface_type_asphalt
            SurfaceValues.PAVED_INTERMEDIATE -> R.string.bralafen_sdk_surface_type_paved
            SurfaceValues.PAVED_BAD -> R.string.bralafen_sdk_surface_type_cobblestone
            SurfaceValues.UNPAVED_INTERMEDIATE -> R.string.bralafen_sdk_surface_type_smooth_unpaved
            SurfaceValues.UNPAVED_BAD -> R.string.bralafen_sdk_surface_type_unpaved
            SurfaceValues.UNPAVED_HORRIBLE,
            SurfaceValues.UNPAVED_IMPASSABLE -> R.string.bralafen_sdk_surface_type_bumpy_unpaved
            SurfaceValues.UNKNOWN,
            null -> R.string.bralafen_sdk_surface_type_unknown
        }.let { context.getString(it) }

    /**
     * UNKNOWN and null share one label. The L1 and L5 strings also serve as the end labels of the
     * stress legend.
     */
    fun getLabel(value: StressValues?, context: Context) =
        when (value) {
            StressValues.L1 -> R.string.bralafen_sdk_stress_type_1
            StressValues.L2 -> R.string.bralafen_sdk_stress_type_2
            StressValues.L3 -> R.string.bralafen_sdk_stress_type_3
            StressValues.L4 -> R.string.bralafen_sdk_stress_type_4
            StressValues.L5 -> R.string.bralafen_sdk_stress_type_5
            StressValues.UNKNOWN,
            null -> R.string.bralafen_sdk_stress_type_unknown
        }.let { context.getString(it) }

    /**
     * Bands are checked from lowest to highest with inclusive upper bounds, and the first match
     * wins. For example, -14 gives neg_5, -2 gives neg_1, 1 gives slope_0, 4.5 gives slope_6, and
     * 14.1 falls to slope_30.
     */
    fun getBidirectionalSlopeColor(context: Context, value: Double): Int =
        when {
            value <= -14 -> R.color.bralafen_sdk_plan_slope_neg_5
            value <= -10 -> R.color.bralafen_sdk_plan_slope_neg_4
            value <= -6 -> R.color.bralafen_sdk_plan_slope_neg_3
            value <= -3 -> R.color.bralafen_sdk_plan_slope_neg_2
            value <= -1 -> R.color.bralafen_sdk_plan_slope_neg_1
            value <= 1 -> R.color.bralafen_sdk_plan_slope_0
            value <= 3 -> R.color.bralafen_sdk_plan_slope_3
            value <= 6 -> R.color.bralafen_sdk_plan_slope_6
            value <= 10 -> R.color.bralafen_sdk_plan_slope_9
            value <= 14 -> R.color.bralafen_sdk_plan_slope_16
            else -> R.color.bralafen_sdk_plan_slope_30
        }.let { context.getColor(it) }

    /**
     * value must be non-null, since the !! throws on null. Anything below 50, including negative
     * values, gets the first band. For example, 65 fails the first two checks and gets match_60.
     */
    fun getPreferencesMatchColor(context: Context, value: Double?): Int =
        when {
            value!! < 50 -> R.color.bralafen_sdk_plan_preferences_match_0
            value < 60 -> R.color.bralafen_sdk_plan_preferences_match_50
            value < 70 -> R.color.bralafen_sdk_plan_preferences_match_60
            value < 80 -> R.color.bralafen_sdk_plan_preferences_match_70
            value < 90 -> R.color.bralafen_sdk_plan_preferences_match_80
            // Values above 100, and NaN (every comparison with it is false), fall through to the
            // unknown colour.
            value <= 100 -> R.color.bralafen_sdk_plan_preferences_match_90
            else -> R.color.bralafen_sdk_plan_preferences_match_unknown
        }.let { context.getColor(it) }

    // Picks the highest-priority tag shared by the plan and the given tags.
    fun mainTag(routePlan: RoutePlan, tags: Set<String>) =
        routePlan.tags.intersect(tags).let { intersection ->
            if ("CLEANEST_AIR" in intersection) {
                "CLEANEST_AIR"
            } else if ("ADDED_LENGTH" in intersection) {
                "ADDED_LENGTH"
            } else if ("DETOUR" in intersection) {
                "DETOUR"
            } else if ("BIKE_FRIENDLY" in intersection) {
                "BIKE_FRIENDLY"
            } else if ("FAST" in intersection) {
                "FAST"
            } else if ("SHARED_BIKE_PT" in intersection) {
                "SHARED_BIKE_PT"
            } else if ("SHARED_BIKE" in intersection) {
                "SHARED_BIKE"
            } else if ("BIKE_PT" in intersection) {
                "BIKE_PT"
            } else if ("BIKE" in intersection) {
                "BIKE"
            } else {
                // Reached when the plan and the given tags share none of the nine listed tags.
                // Extra shared tags outside that list never affect the result.
                null
            }
        }

    /**
     * An immutable persistent set, so shared readers cannot change it.
     */
    val basicRouteTags = persistentSetOf(
        "BIKE_FRIENDLY",
        "FAST",
        "ADDED_LENGTH",
        "BIKE",
    )

}
