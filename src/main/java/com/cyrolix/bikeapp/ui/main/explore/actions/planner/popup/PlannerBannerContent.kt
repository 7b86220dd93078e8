/*
 * Column-scoped composable body that shows a Plus banner with the advanced-planner string. It is
 * wrapped as SelectorPopupContentComposables.plannerBannerLambda, which SurfaceSelectorContent
 * passes to its popup as the banner slot.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.cyrolix.bikeapp.R
import kotlin.UnsignedKt
import kotlin.ranges.RangesKt

object PlannerBannerContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        var flags = flags
        val composer = composer as ComposerImpl
        // Renders unless the masked flags equal 16 while the composer is skipping; in that case
        // the previous output is kept.
        if ((flags and 0x11) != 16 || !composer.skipping) {
            // The banner text is resolved through the composer; the remaining arguments are fixed
            // null, zero and integer values.
            RangesKt.PlusBanner_q9LK7_k(
                UnsignedKt.stringResource(
                    composer,
                    R.string.bralafen_plus_banner_advanced_planner,
                ),
                null,
                null,
                0L,
                0.0f,
                composer,
                0,
                30,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
