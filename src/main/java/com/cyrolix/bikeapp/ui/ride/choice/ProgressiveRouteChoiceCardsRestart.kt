/*
 * Holds every argument of one ProgressiveRouteChoiceCards call, including both change-flag words,
 * so the composer can repeat that call when it recomposes the same group. invoke only forwards the
 * stored values.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.location.PlanId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentMap
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails

/** Recomposes the route choice cards with the arguments of their previous composition. */
class ProgressiveRouteChoiceCardsRestart(
    val routePlans: ImmutableList<RoutePlan>,
    val routeDetails: PersistentMap<PlanId, RoutePlanTextDetails>,
    val selectedRouteId: String,
    val distanceFormatter: DistanceFormatter,
    val durationFormatter: DurationFormatter,
    val routeTags: ImmutableSet<String>,
    val onRouteClick: ((RoutePlan) -> Unit)?,
    val onRouteSelected: (RoutePlan) -> Unit,
    val onInfoClick: (Any?) -> Unit,
    val isSelectable: Boolean,
    val onRevealNudgeCompleted: () -> Unit,
    val index: Int,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
) : Function2<GapComposer, Int, Unit> {

    /**
     * The force argument is not read; the flags always come from the stored words.
     */
    override fun invoke(composer: GapComposer, force: Int) {
        // Setting bit 0 on the first word makes the restarted call run its body instead of
        // skipping; the second word is passed without that bit.
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        val updateChangedFlags1 = Updater.updateChangedFlags(changed1)
        ProgressiveRouteChoiceCards(
            routePlans, routeDetails, selectedRouteId, distanceFormatter, durationFormatter, routeTags,
            onRouteClick, onRouteSelected, onInfoClick, isSelectable, onRevealNudgeCompleted, index, modifier,
            composer, updateChangedFlags, updateChangedFlags1,
        )
    }
}
