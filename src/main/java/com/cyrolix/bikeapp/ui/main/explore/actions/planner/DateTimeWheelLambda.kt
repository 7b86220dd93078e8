/*
 * Draws small composable bodies for the planner screens: button labels, loading boxes and a factor
 * description text. One class serves them all. The classId fixed in the companion picks a branch
 * inside invoke, and holder objects wrap the companion instances in ComposableLambdaImpl. Every
 * branch first casts its untyped arguments and returns early when the composer may skip. Otherwise
 * it emits one Text or LoadingBox call.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Composer
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LoadingBox
import kotlin.stringResource

// One shared implementation for several composable bodies; classId selects which one is rendered.
public class DateTimeWheelLambda(public val classId: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * scope, composer and changed arrive untyped and each branch casts them, so a wrong scope
     * type, a non-Composer or a non-Number changed throws.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Branches 0 to 2 expect a RowScope and 3 onward a ColumnScope. Any classId above 5 falls
        // to else, which draws the same as branch 5.
        when (this.classId) {
            0 -> {
                val rowScope: RowScope = scope as RowScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                // Skips only when bit 4 is set, bit 0 is clear and the composer is skipping.
                // Changed 16 skips, while 17 or 0 renders. Every branch uses the same test.
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                // The Cancel label comes from the platform's android.R.string.cancel, not from an
                // app string.
                Text__4IGK_g(
                    stringResource(composer2, android.R.string.cancel),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer2, 0, 0, 131070,
                )
                return
            }
            1 -> {
                val rowScope: RowScope = scope as RowScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                // Now uses classId 1 even though the companion declares it first, so companion
                // order does not follow classId order.
                Text__4IGK_g(
                    stringResource(composer2, R.string.now),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer2, 0, 0, 131070,
                )
                return
            }
            2 -> {
                val rowScope: RowScope = scope as RowScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                // The OK label likewise comes from android.R.string.ok.
                Text__4IGK_g(
                    stringResource(composer2, android.R.string.ok),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer2, 0, 0, 131070,
                )
                return
            }
            3 -> {
                val columnScope: ColumnScope = scope as ColumnScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                // LoadingBox with a progress message from planner_settings_evaluation_progress.
                LoadingBox(
                    null,
                    stringResource(composer2, R.string.planner_settings_evaluation_progress),
                    composer2,
                    0,
                    1,
                )
                return
            }
            4 -> {
                val columnScope: ColumnScope = scope as ColumnScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                // Plain text of factor_require_double_track_description. SurfaceCardSettingsLambda
                // shows it inside a card through factorDescriptionCard.
                Text__4IGK_g(
                    stringResource(composer2, R.string.factor_require_double_track_description),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer2, 0, 0, 131070,
                )
                return
            }
            5 -> {
                val columnScope: ColumnScope = scope as ColumnScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                // The message is null here, unlike branch 3, and the flag argument is 48 instead
                // of 0.
                LoadingBox(null, null, composer2, 48, 1)
                return
            }
            else -> {
                // Same output as branch 5, so SheetLoading and SheetLoadingFallback look alike on
                // screen.
                val columnScope: ColumnScope = scope as ColumnScope
                val composer2: Composer = composer as Composer
                val flags: Int = (changed as Number).toInt()
                if (flags and 17 == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                    return
                }
                LoadingBox(null, null, composer2, 48, 1)
                return
            }
        }
    }

    public companion object {
        public val Now: DateTimeWheelLambda
        public val Cancel: DateTimeWheelLambda
        public val Ok: DateTimeWheelLambda
        public val EvaluationProgress: DateTimeWheelLambda
        public val FactorDescription: DateTimeWheelLambda
        public val SheetLoading: DateTimeWheelLambda
        public val SheetLoadingFallback: DateTimeWheelLambda
        /**
         * Seven shared instances, one per classId from 0 to 6. Holders reference these, so a new
         * instance with another id only reaches the else branch.
         */
        init {
            Now = DateTimeWheelLambda(classId = 1)
            Cancel = DateTimeWheelLambda(classId = 0)
            Ok = DateTimeWheelLambda(classId = 2)
            EvaluationProgress = DateTimeWheelLambda(classId = 3)
            FactorDescription = DateTimeWheelLambda(classId = 4)
            SheetLoading = DateTimeWheelLambda(classId = 5)
            SheetLoadingFallback = DateTimeWheelLambda(classId = 6)
        }
    }
}
