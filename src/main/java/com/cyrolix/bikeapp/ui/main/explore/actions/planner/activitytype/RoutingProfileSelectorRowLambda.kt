/*
 * Replays one RoutingProfileSelectorRow call from stored arguments. It forwards the received
 * composer, the stored changedFlags with its lowest bit forced on, and defaultFlags unchanged.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlin.text.RegexKt

class RoutingProfileSelectorRowLambda(
    val iconRes: Int,
    val title: String,
    val subtitle: String,
    val selected: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val weight: FontWeight,
    val highlighted: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The or 1 sets the lowest bit before the flags are updated. For example, a stored 6
        // becomes 7, and a stored 7 stays 7.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        RegexKt.RoutingProfileSelectorRow(
            iconRes,
            title,
            subtitle,
            selected,
            onClick,
            modifier,
            enabled,
            weight,
            highlighted,
            composer,
            updateChangedFlags,
            defaultFlags)
    }
}
