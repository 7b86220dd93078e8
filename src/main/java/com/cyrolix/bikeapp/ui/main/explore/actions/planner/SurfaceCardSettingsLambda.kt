/*
 * Draws a SurfaceCard with default styling from surfaceCardDefaults and uses the factor
 * description holder as its content.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.SurfaceCard_FU0evQE
import com.cyrolix.bikeapp.core.surfaceCardDefaults

internal object SurfaceCardSettingsLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when bit 1 is set, bit 0 is clear and the composer is skipping. Changed 2 skips,
        // while 3 renders.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        SurfaceCard_FU0evQE(
            surfaceCardDefaults(composer, Modifier),
            null,
            0L,
            null,
            null,
            PlannerFactorSettingsComposables.`factorDescriptionCard`,
            composer,
            196608,
            30,
        )
    }
}
