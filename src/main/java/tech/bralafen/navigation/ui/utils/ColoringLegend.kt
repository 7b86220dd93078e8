/*
 * Builds the ordered rows of the on-screen legend for each route colouring mode: slope, stress,
 * air pollution, surface and preference match. Each row is a colour swatch, a text label, or both,
 * resolved through the given Context. The swatch colours are the same resources that
 * RoutePlanUtils picks for individual values, and they are listed in the same low-to-high order,
 * so the legend reads like the scale drawn on the route. Text-only rows at the two ends name the
 * low and high ends of a scale.
 */
package tech.bralafen.navigation.ui.utils

import android.content.Context
import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.routing.SurfaceValues

/**
 * Holds no state, and every call builds a new list from the Context's resources.
 */
object ColoringLegend {
    /**
     * Gives 13 rows: a min label, then eleven swatches in the same band order as
     * getBidirectionalSlopeColor (the first swatch matches values at or below -14, the last
     * matches values above 14), then a max label.
     */
    fun createSlopeLegend(context: Context) =
        listOf(
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_bralafen_slope_min)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_neg_5)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_neg_4)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_neg_3)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_neg_2)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_neg_1)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_0)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_3)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_6)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_9)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_16)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_slope_30)),
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_bralafen_slope_max)),
        )

    /**
     * Gives one swatch for each of StressValues L1 to L5, in the order getColor(StressValues)
     * uses. The end labels reuse the L1 and L5 strings that getLabel shows. The unknown colour
     * gets no row here.
     */
    fun createStressLegend(context: Context) =
        listOf(
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_stress_type_1)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_stress_1)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_stress_2)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_stress_3)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_stress_4)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_stress_5)),
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_stress_type_5)),
        )

    /**
     * Has the same shape as the stress legend, plus a trailing row that carries both the unknown
     * colour and its text. AirPollutionValues.UNKNOWN is coloured that way on the route. The
     * result has 8 rows.
     */
    fun createAirPollutionLegend(context: Context) =
        listOf(
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_pollution_type_1)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_air_pollution_1)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_air_pollution_2)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_air_pollution_3)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_air_pollution_4)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_air_pollution_5)),
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_pollution_type_5)),
        ) + listOf(
            ColoringLegendItem(
                context.getColor(R.color.bralafen_sdk_plan_value_unknown),
                context.getString(R.string.bralafen_sdk_pollution_type_unknown),
            )
        )

    /**
     * Gives one row per SurfaceValues entry, in declaration order. PAVED_EXCELLENT and
     * UNPAVED_IMPASSABLE are dropped because getColor and getLabel fold them into the same colour
     * and label as PAVED_GOOD and UNPAVED_HORRIBLE, so keeping them would repeat rows. UNKNOWN
     * stays in with its own colour and label.
     */
    fun createSurfaceLegend(context: Context) =
        SurfaceValues.entries.filterNot { it == SurfaceValues.PAVED_EXCELLENT }.filterNot { it == SurfaceValues.UNPAVED_IMPASSABLE }.map { surfaceValue ->
            ColoringLegendItem(
                RoutePlanUtils.getColor(surfaceValue, context),
                RoutePlanUtils.getLabel(surfaceValue, context),
            )
        }

    /**
     * The six swatches follow getPreferencesMatchColor's bands: below 50, below 60, below 70,
     * below 80, below 90, and up to 100. Its unknown colour for other values has no row.
     */
    fun createPreferencesMatchLegend(context: Context) =
        listOf(
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_is_match_type_none)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_preferences_match_0)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_preferences_match_50)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_preferences_match_60)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_preferences_match_70)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_preferences_match_80)),
            ColoringLegendItem(context.getColor(R.color.bralafen_sdk_plan_preferences_match_90)),
            ColoringLegendItem(null, context.getString(R.string.bralafen_sdk_is_match_type_true)),
        )

    /** One legend row: a colour swatch, a text, or both. */
    data class ColoringLegendItem(
        val color: Int?,
        val text: String? = null,
    )
}
