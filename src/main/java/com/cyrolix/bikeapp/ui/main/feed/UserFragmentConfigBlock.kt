/*
 * Implements one Function1 whose behaviour is fixed by the classId given at construction. Each
 * call casts its argument to the receiver type that branch expects and applies a preset setting to
 * it. Most branches set Insetter padding or margin edges. Others turn off map pitch gestures, make
 * a JSON builder ignore unknown keys, or add Mapbox expression terms over the "priority" and
 * "scale" feature properties. An argument of the wrong type for the chosen id fails with
 * ClassCastException.
 */
package com.cyrolix.bikeapp.ui.main.feed

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import kotlinx.serialization.json.JsonBuilder

// Shared configuration blocks (insets, gestures, JSON, map expressions), chosen by classId.
class UserFragmentConfigBlock(
    private val classId: Byte,
) : Function1<Any?, Any?> {
    /**
     * WrappedValue is the receiver the block configures, not a value it transforms, so branches
     * mutate it in place. Only branch 8 returns a result; every other branch falls through to
     * Unit.
     */
    override operator fun invoke(WrappedValue: Any?): Any? {
        // The Byte id is widened to Int. Any id outside 0..28 reaches the else branch, which adds
        // has("priority") just as ids 20 and 24 do.
        when (classId.toInt()) {
            0 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(top = true)
                }

            1 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            2 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(top = true)
                }

            3 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            4 ->
                with(WrappedValue as InsetterDsl) {
                    // Status bars feed the top padding and the IME plus navigation bars feed the
                    // bottom padding, so the bottom inset grows while the keyboard is shown.
                    type(statusBars = true) { padding(top = true) }
                    type(ime = true, navigationBars = true) { padding(bottom = true) }
                }

            5 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            6 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(top = true)
                }

            7 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    margin(bottom = true)
                }

            8 ->
                return when ((WrappedValue as PlannerMapFragment.Pin).ordinal) {
                    0 -> R.drawable.start_point_32
                    1 -> R.drawable.end_point_32
                    2 -> R.drawable.way_point_32
                    else -> throw NoWhenBranchMatchedException()
                }

            9 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    margin(top = true)
                }

            10 ->
                with(WrappedValue as GesturesSettings.Builder) {
                    // Clearing pitchEnabled stops gestures from tilting the camera, while the
                    // other gestures keep their builder settings.
                    pitchEnabled = false
                }

            11 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            12 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(top = true)
                }

            13 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            14 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            15 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(top = true)
                }

            16 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(bottom = true)
                }

            17 ->
                with(WrappedValue as InsetterApplyTypeDsl) {
                    padding(top = true)
                }

            18 ->
                with(WrappedValue as JsonBuilder) {
                    // With ignoreUnknownKeys, decoding skips JSON fields that the target class
                    // lacks instead of throwing.
                    ignoreUnknownKeys = true
                }

            19 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    // Each call inside an ExpressionBuilder adds one argument to the expression
                    // being built. Here two terms are added in order: a negated has check and an
                    // equality test of priority against "VERY_HIGH".
                    not { has("priority") }
                    eq {
                        get("priority")
                        literal("VERY_HIGH")
                    }
                }

            20 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    has("priority")
                }

            21 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    get("priority")
                    // The get/literal pairs in branches 21 to 23 and 25 give a comparison operator
                    // its two operands: the feature's priority and one fixed level.
                    literal("VERY_HIGH")
                }

            22 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    get("priority")
                    literal("HIGH")
                }

            23 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    get("priority")
                    literal("MEDIUM")
                }

            24 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    has("priority")
                }

            25 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    get("priority")
                    literal("VERY_HIGH")
                }

            26 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    // The two arguments are 0.5 and the feature's scale. coalesce falls back to
                    // 1.0 when scale is missing, so a feature without it contributes 1.0 beside
                    // the literal.
                    literal(0.5)
                    coalesce {
                        get("scale")
                        literal(1.0)
                    }
                }

            27 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    // Same shape as branch 26 with 1.0 as the first argument. Branch 28 uses 2.0.
                    literal(1.0)
                    coalesce {
                        get("scale")
                        literal(1.0)
                    }
                }

            28 ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    literal(2.0)
                    coalesce {
                        get("scale")
                        literal(1.0)
                    }
                }

            else ->
                with(WrappedValue as Expression.ExpressionBuilder) {
                    has("priority")
                }
        }
        return Unit
    }

}
