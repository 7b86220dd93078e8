/*
 * Serves as many one-argument callbacks in one class. The id byte given at construction picks a
 * branch of invoke, which casts value to the type that branch needs and returns a new object or
 * Unit. Most branches fill Mapbox expression builders that color route lines by a feature property
 * (stress, surface smoothness, slope, speed, NO2, preferences match), with colors from
 * RoutePlanUtils or resources read through the captured context. Step branches 4 and 22 create
 * further instances with other ids for each stop's output, so those ids and branches must stay in
 * step.
 */
package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.navigation.compose.createNavController
import coil3.util.openCustomTabsOrFallback
import com.firebase.ui.auth.configuration.AuthUIConfigurationBuilder
import com.firebase.ui.auth.configuration.auth_provider.AuthProvidersBuilder
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.HtmlTextKtLambda0
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.conversation.ui.components.row.launchPreviewActivity
import io.intercom.android.sdk.utilities.LinkOpener
import okio.Options
import tech.bralafen.navigation.routing.AirPollutionValues
import tech.bralafen.navigation.routing.StressValues
import tech.bralafen.navigation.routing.SurfaceValues
import tech.bralafen.navigation.ui.mapadapter.map.PlanExpressionsLambda4
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

/**
 * Every branch that reads colors or starts an activity uses context. invoke converts id to Int: 0
 * through 28 each have a branch, and any other value, negatives included, lands in the final
 * branch.
 */
class AnswersUtilsLambda0(
    val context: Context,
    val id: Byte,
) : Function1<Any?, Any?> {
    /**
     * A value whose type does not match the branch's cast throws ClassCastException, and a null
     * value also makes the cast throw.
     */
    override operator fun invoke(value: Any?): Any? {
        // These are read once per call whatever the branch, so the nested stress branches share
        // the same constants.
        val stressUnknown = StressValues.UNKNOWN
        val stressL1 = StressValues.L1
        val stressL2 = StressValues.L2
        val stressL3 = StressValues.L3
        val stressL4 = StressValues.L4
        val stressL5 = StressValues.L5
        return when (id.toInt()) {
            // value is ignored, and each call makes a new provider.
            0 -> FirebaseAnalyticsProvider(context)
            1 -> {
                val savedState = value as Bundle
                val localNavController = createNavController(context)
                // The controller is returned already holding the state saved in the Bundle.
                localNavController.restoreState(savedState)
                localNavController
            }
            2 -> {
                val builder = value as AuthUIConfigurationBuilder
                builder.context = context
                // The providers come from a fresh AuthProvidersBuilder after HtmlTextKtLambda0
                // with id 5 has run on it, and are appended to the builder's list as a copy.
                builder.providers.addAll(AuthProvidersBuilder().also {
                    HtmlTextKtLambda0(5).invoke(it)
                }.providers.toList())
                Unit
            }
            // Blank or empty strings do nothing; any other URL opens in a custom tab or the
            // fallback.
            3 -> {
                (value as String).takeIf(String::isNotBlank)?.let { url ->
                    openCustomTabsOrFallback(context, Uri.parse(url))
                }
                Unit
            }
            4 -> {
                // Step expression on the stress property. The color right after get is the default
                // for values below the first stop, and each stop takes over from its value up to
                // the next. Example: stress 2.7 uses stop 2.0, which is branch 12 and the L2
                // color; a negative stress gets UNKNOWN.
                val builder = value as Expression.ExpressionBuilder
                builder.get("stress")
                builder.color(
                    RoutePlanUtils.getColor(stressUnknown, context)
                )
                // A new instance writes each stop's output, and its id names the branch for that
                // level. Stops must stay in ascending order.
                builder.stop(0.0) { AnswersUtilsLambda0(context, 10).invoke(this) }
                builder.stop(1.0) { AnswersUtilsLambda0(context, 11).invoke(this) }
                builder.stop(2.0) { AnswersUtilsLambda0(context, 12).invoke(this) }
                builder.stop(3.0) { AnswersUtilsLambda0(context, 13).invoke(this) }
                builder.stop(4.0) { AnswersUtilsLambda0(context, 14).invoke(this) }
                // The 5.0 stop uses branch 5, so a stress of 5 or more gets L5.
                builder.stop(5.0) { AnswersUtilsLambda0(context, 5).invoke(this) }
                Unit
            }
            5 -> {
                // Output of the 5.0 stop in branch 4.
                val stressCornerCase = value as Expression.ExpressionBuilder
                stressCornerCase.color(
                    RoutePlanUtils.getColor(stressL5, context)
                )
                return Unit
            }
            6 -> {
                // Match expression on surfaceSmoothness. Each literal followed by a color forms
                // one pair, and the lone color at the end is the result for any other or missing
                // value. Example: PAVED_BAD gives the PAVED_BAD color, and any unlisted string
                // gives the UNKNOWN color.
                val builder = value as Expression.ExpressionBuilder
                builder.run {
                    val expressionBuilder = this
                    get("surfaceSmoothness")
                    // Each literal must come right before its color; dropping one shifts every
                    // later pair.
                    literal("PAVED_EXCELLENT")
                    val stressCornerCasePv = SurfaceValues.PAVED_EXCELLENT
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCasePv, context)
                    )
                    literal("PAVED_GOOD")
                    val stressCornerCasePv2 = SurfaceValues.PAVED_GOOD
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCasePv2, context)
                    )
                    literal("PAVED_INTERMEDIATE")
                    val stressCornerCasePv3 = SurfaceValues.PAVED_INTERMEDIATE
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCasePv3, context)
                    )
                    literal("PAVED_BAD")
                    val stressCornerCasePv4 = SurfaceValues.PAVED_BAD
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCasePv4, context)
                    )
                    literal("UNPAVED_INTERMEDIATE")
                    val stressCornerCaseUu = SurfaceValues.UNPAVED_INTERMEDIATE
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCaseUu, context)
                    )
                    literal("UNPAVED_BAD")
                    val stressCornerCaseUu2 = SurfaceValues.UNPAVED_BAD
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCaseUu2, context)
                    )
                    literal("UNPAVED_HORRIBLE")
                    val stressCornerCaseUu3 = SurfaceValues.UNPAVED_HORRIBLE
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCaseUu3, context)
                    )
                    literal("UNPAVED_IMPASSABLE")
                    val stressCornerCaseUu4 = SurfaceValues.UNPAVED_IMPASSABLE
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCaseUu4, context)
                    )
                    // This fallback has no literal before it, so it has to stay last.
                    val stressCornerCaseUu5 = SurfaceValues.UNKNOWN
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(stressCornerCaseUu5, context)
                    )
                    return@run
                }
                Unit
            }

            7 -> {
                // Linear interpolation on slope, with stops from -14 to 14. Example: slope 4.5
                // sits halfway between stops 3 and 6, so it gets an even blend of their two
                // colors. Below -14 the -14 color holds, because interpolate clamps at its ends.
                val builder = value as Expression.InterpolatorBuilder
                builder.run {
                    val expressionBuilder = this

                    // Interpolation
                    linear()
                    get("slope")

                    // Stop inputs must rise strictly, so a new stop has to go in its sorted place.
                    literal(-14.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, -14.0)
                    )
                    literal(-10.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, -10.0)
                    )
                    literal(-6.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, -6.0)
                    )

                    literal(-3.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, -3.0)
                    )

                    literal(-1.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, -1.0)
                    )

                    literal(1.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, 1.0)
                    )

                    literal(3.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, 3.0)
                    )

                    literal(6.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, 6.0)
                    )

                    literal(10.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, 10.0)
                    )

                    literal(14.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, 14.0)
                    )

                    // One last stop so that the interpolation keeps the
                    // last color for all the values above

                    literal(90.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getBidirectionalSlopeColor(context, 90.0)
                    )
                    return@run
                }
                Unit
            }
            8 -> {
                // Linear interpolation on speed. The stops at -0.01 and 1.25 share speed_0, so
                // every speed up to 1.25 keeps that color, stationary points included. Example:
                // 4.0 lies (4.0 - 3.47) / (4.58 - 3.47), about 0.48, of the way from speed_20 to
                // speed_40. Above 7.33, speed_80 holds.
                val builder = value as Expression.InterpolatorBuilder
                builder.run {
                    val expressionBuilder = this

                    // Interpolation
                    linear()
                    get("speed")

                    literal(-0.01)
                    expressionBuilder.color(
                        context.getColor(R.color.speed_0)
                    )

                    literal(1.25)    // 1.25 m/s = 4.5 km/h
                    expressionBuilder.color(
                        context.getColor(R.color.speed_0)
                    )

                    literal(3.47)    // 3.47 m/s = 12.5 km/h
                    expressionBuilder.color(
                        context.getColor(R.color.speed_20)
                    )

                    literal(4.58)    // 4.58 m/s = 16.5 km/h
                    expressionBuilder.color(
                        context.getColor(R.color.speed_40)
                    )

                    literal(5.97)    // 5.97 m/s = 21.5 km/h
                    expressionBuilder.color(
                        context.getColor(R.color.speed_60)
                    )

                    literal(7.33)    // 7.33 m/s = 26.4 km/h
                    expressionBuilder.color(
                        context.getColor(R.color.speed_80)
                    )

                    return@run
                }
                Unit
            }
            9 -> {
                // Linear interpolation on airPollutionNo2. Stops 0 and 5 both give L1, so the
                // color is flat up to 5. A value of 10 is halfway between L1 and L2, and 45 or
                // more gives L5.
                val builder = value as Expression.InterpolatorBuilder
                builder.run {
                    val expressionBuilder = this

                    // Interpolation
                    linear()
                    get("airPollutionNo2")
                    literal(0.0)
                    val airPollutionL1 = AirPollutionValues.L1
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(airPollutionL1, context)
                    )

                    literal(5.0)
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(airPollutionL1, context)
                    )
                    literal(15.0)
                    val airPollutionL2 = AirPollutionValues.L2
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(airPollutionL2, context)
                    )
                    literal(25.0)
                    val airPollutionL3 = AirPollutionValues.L3
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(airPollutionL3, context)
                    )
                    literal(35.0)
                    val airPollutionL4 = AirPollutionValues.L4
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(airPollutionL4, context)
                    )
                    literal(45.0)
                    val airPollutionL5 = AirPollutionValues.L5
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(airPollutionL5, context)
                    )
                    return@run
                }
                Unit
            }
            10 -> {
                // Output of the 0.0 stop in branch 4: L1.
                val stressCornerCase = value as Expression.ExpressionBuilder
                stressCornerCase.color(
                    RoutePlanUtils.getColor(stressL1, context)
                )
                return Unit
            }
            11 -> {
                // Output of the 1.0 stop in branch 4, also L1, so stress from 0 up to 2 shares one
                // color.
                val stress20 = value as Expression.ExpressionBuilder
                stress20.color(
                    RoutePlanUtils.getColor(stressL1, context)
                )
                return Unit
            }
            12 -> {
                // Output of the 2.0 stop in branch 4: L2.
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getColor(stressL2, context)
                )
                return Unit
            }
            13 -> {
                // Output of the 3.0 stop in branch 4: L3.
                val stress60 = value as Expression.ExpressionBuilder
                stress60.color(
                    RoutePlanUtils.getColor(stressL3, context)
                )
                return Unit
            }
            14 -> {
                // Output of the 4.0 stop in branch 4: L4.
                val stress80 = value as Expression.ExpressionBuilder
                stress80.color(
                    RoutePlanUtils.getColor(stressL4, context)
                )
                return Unit
            }
            // Same as branch 3: a blank URL does nothing.
            15 -> {
                (value as String).takeIf(String::isNotBlank)?.let { url ->
                    openCustomTabsOrFallback(context, Uri.parse(url))
                }
                Unit
            }
            16 -> {
                val url = value as String
                launchPreviewActivity(context, url, Options.resolveMimeType(url, "image/*", "image/png"))
                Unit
            }
            17 -> {
                val url = value as String
                // The URL goes to LinkOpener.handleUrl with the API object from Intercom's app
                // identity injector.
                LinkOpener.handleUrl(url, context, Injector.get().appIdentityInjector.api, false)
                Unit
            }
            // Sets the L2 stress color on the builder it is given; 19, 20 and 21 do the same for
            // L3, L4 and L5.
            18 -> {
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getColor(stressL2, context)
                )
                return Unit
            }
            19 -> {
                val stress60 = value as Expression.ExpressionBuilder
                stress60.color(
                    RoutePlanUtils.getColor(stressL3, context)
                )
                return Unit
            }
            20 -> {
                val stress80 = value as Expression.ExpressionBuilder
                stress80.color(
                    RoutePlanUtils.getColor(stressL4, context)
                )
                return Unit
            }
            21 -> {
                val stressCornerCase = value as Expression.ExpressionBuilder
                stressCornerCase.color(
                    RoutePlanUtils.getColor(stressL5, context)
                )
                return Unit
            }
            22 -> {
                // Step expression on preferencesMatch. Values below 50 take the 0.0 color, and
                // from each stop upward that stop's color holds. Example: 65 uses the 60 stop,
                // which is branch 24 and the 60.0 color; 95 uses the 90 stop.
                val builder = value as Expression.ExpressionBuilder
                builder.run {
                    val expressionBuilder = this
                    get("preferencesMatch")
                    expressionBuilder.color(
                        RoutePlanUtils.getPreferencesMatchColor(context, 0.0)
                    )
                    // Stops must stay in ascending order; each id from 23 to 27 handles one stop,
                    // in order.
                    stop(50.0) { AnswersUtilsLambda0(context, 23).invoke(this) }
                    stop(60.0) { AnswersUtilsLambda0(context, 24).invoke(this) }
                    stop(70.0) { AnswersUtilsLambda0(context, 25).invoke(this) }
                    stop(80.0) { AnswersUtilsLambda0(context, 26).invoke(this) }
                    stop(90.0) { AnswersUtilsLambda0(context, 27).invoke(this) }
                    return@run
                }
                Unit
            }
            // Each of 23 to 27 passes its stop value to getPreferencesMatchColor, so a band's
            // color is the one for its lower bound.
            23 -> {
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getPreferencesMatchColor(context, 50.0)
                )
                return Unit
            }
            24 -> {
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getPreferencesMatchColor(context, 60.0)
                )
                return Unit
            }
            25 -> {
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getPreferencesMatchColor(context, 70.0)
                )
                return Unit
            }
            26 -> {
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getPreferencesMatchColor(context, 80.0)
                )
                return Unit
            }
            27 -> {
                val stress40 = value as Expression.ExpressionBuilder
                stress40.color(
                    RoutePlanUtils.getPreferencesMatchColor(context, 90.0)
                )
                return Unit
            }
            28 -> {
                // Builds the same match as branch 6, but with a loop. Each label is the enum
                // constant's name, so renaming a SurfaceValues constant changes the string matched
                // against surfaceSmoothness.
                val builder = value as Expression.ExpressionBuilder
                builder.run {
                    val expressionBuilder = this
                    get("surfaceSmoothness")

                    // Eight entries, indexes 0 to 7; the else is reached only at index 7.
                    val surfaceValues = Array<SurfaceValues>(8) { i: Int ->
                        when (i) {
                            0 -> SurfaceValues.PAVED_EXCELLENT
                            1 -> SurfaceValues.PAVED_GOOD
                            2 -> SurfaceValues.PAVED_INTERMEDIATE
                            3 -> SurfaceValues.PAVED_BAD
                            4 -> SurfaceValues.UNPAVED_INTERMEDIATE
                            5 -> SurfaceValues.UNPAVED_BAD
                            6 -> SurfaceValues.UNPAVED_HORRIBLE
                            else -> SurfaceValues.UNPAVED_IMPASSABLE
                        }
                    }
                    // Array order sets pair order, and each pair is a literal followed by its
                    // color.
                    for (surface in listOf(*surfaceValues)) {
                        expressionBuilder.literal(surface.name)
                        expressionBuilder.color(
                            RoutePlanUtils.getColor(surface, context)
                        )
                    }
                    // Lone final color: the result for unmatched or missing values.
                    val surface = SurfaceValues.UNKNOWN
                    expressionBuilder.color(
                        RoutePlanUtils.getColor(surface, context)
                    )
                    return@run
                }
                Unit
            }
            else -> {
                // Any id without its own branch appends a condition, an output and a fallback, in
                // that order, to the builder it receives.
                val builder = value as Expression.ExpressionBuilder
                builder.run {
                    // Use the pollution interpolation only when the value is a number
                    all {
                        has("airPollutionNo2")
                        eq {
                            typeofExpression { get("airPollutionNo2") }
                            literal("number")
                        }
                    }
                    // When the condition holds, the color comes from the interpolation that
                    // PlanExpressionsLambda4 with id 3 builds.
                    interpolate { PlanExpressionsLambda4(context, 3).invoke(this) }
                    // Fallback when airPollutionNo2 is missing or not a number, such as a string.
                    color(
                        RoutePlanUtils.getColor(AirPollutionValues.UNKNOWN, context)
                    )
                }
                return Unit
            }
        }
    }
}
