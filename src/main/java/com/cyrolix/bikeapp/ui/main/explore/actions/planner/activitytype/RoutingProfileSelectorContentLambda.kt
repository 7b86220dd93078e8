/*
 * Keeps the twelve stored arguments of a RoutingProfileSelectorContent call and replays that call
 * on invoke with the composer it is given, so the content can be composed again from the same
 * inputs.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.text.RegexKt
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * The values are passed positionally. Reordering these parameters without also reordering the call
 * would silently swap same-typed values, such as the four Boolean flags, the two ImmutableLists or
 * the two () -> Unit callbacks.
 */
class RoutingProfileSelectorContentLambda(
    val profiles: ImmutableList<RoutingFactorProfile>,
    val selectedProfile: RoutingFactorProfile,
    val onProfileSelected: (RoutingFactorProfile) -> Unit,
    val toggleChecked: Boolean,
    val onToggleChanged: (Boolean) -> Unit,
    val toggleEnabled: Boolean,
    val unavailableProfiles: ImmutableList<RoutingFactorProfile>,
    val restrictToSelection: Boolean,
    val onInfoClick: () -> Unit,
    val visible: Boolean,
    val onAnimatedClick: () -> Unit,
    val modifier: Modifier,
    changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // As in the toggle row holder, the flags derive from the fixed value 1 and not from
        // changed.
        val updateChangedFlags = Updater.updateChangedFlags(1)
        RegexKt.RoutingProfileSelectorContent(
            profiles,
            selectedProfile,
            onProfileSelected,
            toggleChecked,
            onToggleChanged,
            toggleEnabled,
            unavailableProfiles,
            restrictToSelection,
            onInfoClick,
            visible,
            onAnimatedClick,
            modifier,
            composer,
            updateChangedFlags)
    }
}
