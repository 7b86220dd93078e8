/*
 * Keeps the arguments of one EBikeToggleRow call and replays that call on invoke, passing the
 * stored checked state, callback, enabled flag and modifier with the composer that invoke
 * receives.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.text.RegexKt

class EBikeToggleRowLambda(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean,
    val modifier: Modifier,
    changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the fixed value 1, so every invoke passes the same flags whatever
        // changed holds.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        RegexKt.EBikeToggleRow(checked,
            onCheckedChange,
            enabled,
            modifier,
            composer,
            updateChangedFlags)
    }
}
