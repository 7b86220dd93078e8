/*
 * Calls BasicAdditionalDistance again with the captured selected distance, the list of choices,
 * both click handlers and the modifier.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class PlannerComponentsBasicAdditionalDistanceClosure2(
    val distance: Float,
    val distances: List<Float>,
    val onDistanceClick: (Float) -> Unit,
    val onOtherClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The value 1 is ORed into changed before Updater.updateChangedFlags, so 0 becomes 1. default
     * is passed exactly as captured.
     */
    override fun invoke(composer: Composer, flags: Int) {
        BasicAdditionalDistance(
            distance,
            distances,
            onDistanceClick,
            onOtherClick,
            modifier,
            composer,
            Updater.updateChangedFlags(changed or 1),
            default
        )
    }
}
