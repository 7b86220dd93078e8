/*
 * Maps one argument to a result by a fixed selector: one case turns a mode of transport into its
 * 32-size drawable, many set Insetter blocks to pad the top or bottom edge, and others set up map
 * gestures, a zoom expression or JSON options, or log screen views. Each case casts obj to the
 * type it expects, so an argument of the wrong type throws ClassCastException. Cases that only set
 * up a builder return Unit; the rest return a drawable id, a name, an id, a nullable value, null,
 * or whatever logScreenView returns.
 */
package com.cyrolix.bikeapp.ui.user.trips

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

import kotlinx.serialization.json.JsonBuilder

// One-argument functions shared by several screens, selected by selector.
class TripFilterFunctions(val selector: Byte) : (Any?) -> Any? {

    /**
     * The selector is fixed at construction, so one instance always runs the same case no matter
     * how often it is invoked.
     */
    override fun invoke(obj: Any?): Any? {
        return when (selector.toInt()) {
            0 -> {
                // The when below lists every constant and has no else, so adding a constant to
                // ModeOfTransport stops this from compiling until it gets an icon; ELECTRIC_BIKE
                // takes the e_mountain_bike_32 icon.
                val modeOfTransport = obj as ModeOfTransport
                when (modeOfTransport) {
                    ModeOfTransport.ROAD_BIKE -> R.drawable.road_bike_32
                    ModeOfTransport.CITY_BIKE -> R.drawable.city_bike_32
                    ModeOfTransport.MOUNTAIN_BIKE -> R.drawable.mountain_bike_32
                    ModeOfTransport.HYBRID_BIKE -> R.drawable.hybrid_bike_32
                    ModeOfTransport.FOLDING_BIKE -> R.drawable.folding_bike_32
                    ModeOfTransport.CARGO_BIKE -> R.drawable.cargo_bike_32
                    ModeOfTransport.FIXIE_BIKE -> R.drawable.fixie_bike_32
                    ModeOfTransport.OTHER -> R.drawable.other_bike_32
                    ModeOfTransport.GRAVEL_BIKE -> R.drawable.gravel_bike_32
                    ModeOfTransport.RECUMBENT_BIKE -> R.drawable.recumbent_bike_32
                    ModeOfTransport.ELECTRIC_CITY_BIKE -> R.drawable.e_city_bike_32
                    ModeOfTransport.ELECTRIC_ROAD_BIKE -> R.drawable.e_road_bike_32
                    ModeOfTransport.ELECTRIC_BIKE -> R.drawable.e_mountain_bike_32
                    ModeOfTransport.ELECTRIC_FOLDING_BIKE -> R.drawable.e_folding_bike_32
                    ModeOfTransport.ELECTRIC_CARGO_BIKE -> R.drawable.e_cargo_bike_32
                    ModeOfTransport.ELECTRIC_FIXIE_BIKE -> R.drawable.e_fixie_bike_32
                    ModeOfTransport.ELECTRIC_HYBRID_BIKE -> R.drawable.e_hybrid_bike_32
                    ModeOfTransport.ELECTRIC_GRAVEL_BIKE -> R.drawable.e_gravel_bike_32
                    ModeOfTransport.ELECTRIC_RECUMBENT_BIKE -> R.drawable.e_recumbent_bike_32
                    ModeOfTransport.SCOOTER -> R.drawable.scooter_32
                    ModeOfTransport.BIG_WHEEL_SCOOTER -> R.drawable.big_wheel_scooter_32
                    ModeOfTransport.ELECTRIC_SCOOTER -> R.drawable.e_scooter_32
                    ModeOfTransport.UNKNOWN -> R.drawable.unknown_bike_32
                    ModeOfTransport.WALK -> R.drawable.walk_32
                    ModeOfTransport.RUN -> R.drawable.run_32
                }
            }
            // Selectors 1 to 8, 11, 12 and 17 to 20 each pad a view by its inset on one edge: the
            // top for 1, 3, 5, 7, 11, 17 and 20, the bottom for the rest.
            1 -> {
                val insetterApplyTypeDsl = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl.padding(top = true)
                Unit
            }
            2 -> {
                val insetterApplyTypeDsl2 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl2.padding(bottom = true)
                Unit
            }
            3 -> {
                val insetterApplyTypeDsl3 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl3.padding(top = true)
                Unit
            }
            4 -> {
                val insetterApplyTypeDsl4 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl4.padding(bottom = true)
                Unit
            }
            5 -> {
                val insetterApplyTypeDsl5 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl5.padding(top = true)
                Unit
            }
            6 -> {
                val insetterApplyTypeDsl6 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl6.padding(bottom = true)
                Unit
            }
            7 -> {
                val insetterApplyTypeDsl7 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl7.padding(top = true)
                Unit
            }
            8 -> {
                val insetterApplyTypeDsl8 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl8.padding(bottom = true)
                Unit
            }
            // Selectors 9 and 10 ignore obj entirely and return the empty drawable and null.
            9 -> R.drawable.empty
            10 -> null
            11 -> {
                val insetterApplyTypeDsl9 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl9.padding(top = true)
                Unit
            }
            12 -> {
                val insetterApplyTypeDsl10 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl10.padding(bottom = true)
                Unit
            }
            13 -> {
                // Only pitch and rotation are turned off; every other gesture setting on the
                // builder stays as the caller left it.
                val builder = obj as GesturesSettings.Builder
                builder.pitchEnabled = false
                builder.rotateEnabled = false
                Unit
            }
            14 -> {
                // Appends the zoom input and then five literals in this order; the enclosing
                // expression built by the caller decides how they are read, so their order must
                // not change.
                val expressionBuilder = obj as Expression.ExpressionBuilder
                expressionBuilder.zoom()
                expressionBuilder.literal(4.0)
                expressionBuilder.literal(15.0)
                expressionBuilder.literal(6.0)
                expressionBuilder.literal(18.0)
                expressionBuilder.literal(8.0)
                Unit
            }
            15 -> (obj as AreaWire).name
            16 -> {
                // The cast only checks the argument's type; every area gets the same earth icon
                // whatever its fields hold.
                obj as AreaWire
                R.drawable.earth_32
            }
            17 -> {
                val insetterApplyTypeDsl11 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl11.padding(top = true)
                Unit
            }
            18 -> {
                val insetterApplyTypeDsl12 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl12.padding(bottom = true)
                Unit
            }
            19 -> {
                val insetterApplyTypeDsl13 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl13.padding(bottom = true)
                Unit
            }
            20 -> {
                val insetterApplyTypeDsl14 = obj as InsetterApplyTypeDsl
                insetterApplyTypeDsl14.padding(top = true)
                Unit
            }
            // Selectors 21 and 22 both log the PoiList screen view from inside a resume/pause
            // effect scope.
            21 -> AnswersUtils.logScreenView(obj as LifecycleResumePauseEffectScope, "PoiList")
            22 -> AnswersUtils.logScreenView(obj as LifecycleResumePauseEffectScope, "PoiList")
            23 -> {
                // With these options unknown JSON keys do not fail decoding, default property
                // values are written out, and null properties are omitted when encoding.
                val jsonBuilder = obj as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                jsonBuilder.encodeDefaults = true
                jsonBuilder.explicitNulls = false
                Unit
            }
            24 -> {
                // Selectors 24 and 26 do nothing except check the type; a null or wrongly typed
                // argument throws.
                obj as String
                Unit
            }
            // Selector 25 and every selector not listed, negative bytes included, log the
            // PoiDetail screen.
            25 -> AnswersUtils.logScreenView(obj as LifecycleResumePauseEffectScope, "PoiDetail")
            26 -> {
                obj as ReadableUser
                Unit
            }
            27 -> (obj as PointOfInterest).id
            28 -> {
                // The cast allows null, so a missing ParcelableDouble gives null instead of
                // throwing.
                val parcelableDouble = obj as ParcelableDouble?
                parcelableDouble?.value
            }
            else -> AnswersUtils.logScreenView(obj as LifecycleResumePauseEffectScope, "PoiDetail")
        }
    }
}
