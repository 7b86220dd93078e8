/*
 * Calls AdditionalDistanceButton again with the captured text, selection state, badge flag and
 * click handler.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import kotlin.jvm.internal.Lambda

class PlannerComponentsAdditionalDistanceButtonClosure3(
    val text: String,
    val selected: Boolean,
    val plusFeatureBadge: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val default: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The value 1 is ORed into changed before Updater.updateChangedFlags (4 becomes 5). default is
     * passed exactly as captured.
     */
    override fun invoke(composer: Composer, flags: Int) {
        AdditionalDistanceButton(
            text, selected, plusFeatureBadge, onClick,
            composer,
            Updater.updateChangedFlags(changed or 1),
            default
        )
    }
}
