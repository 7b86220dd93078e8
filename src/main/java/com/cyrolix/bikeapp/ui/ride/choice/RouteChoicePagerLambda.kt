/*
 * Keeps every argument of RouteChoicePager so the pager can be composed again from this object.
 * Invoke forwards the arguments in the same order, along with the flag word captured at
 * construction. Inputs such as state, planId, tags and formatters are passed together with
 * callbacks for selection, paging, actions, editing, saving, sharing, opening, closing, the more
 * menu, the three hint events and scrolling. None of them is altered on the way.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryHint
import com.cyrolix.bikeapp.ui.ride.RouteChoicePagerUiState
import kotlinx.collections.immutable.ImmutableSet
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * planId may be null here. The card lambda requires a non-null PlanId, so the pager receives it as
 * is.
 */
class RouteChoicePagerLambda(
    private val state: RouteChoicePagerUiState,
    private val planId: PlanId?,
    private val matchedTags: ImmutableSet<String>,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val onSelect: (Int) -> Unit,
    private val onPage: (Int, Boolean) -> Unit,
    private val onAction: (RoutePlan) -> Unit,
    private val onEdit: (RoutePlan?) -> Unit,
    private val onSave: (RoutePlan) -> Unit,
    private val onShare: (RoutePlan) -> Unit,
    private val onOpen: (RoutePlan) -> Unit,
    private val onClose: (RoutePlan?) -> Unit,
    private val onMore: (RoutePlan?) -> Unit,
    private val onHint: (RouteChoiceDiscoveryHint?) -> Unit,
    private val onHintDismiss: (RouteChoiceDiscoveryHint?) -> Unit,
    private val onHintAction: (RouteChoiceDiscoveryHint?) -> Unit,
    private val onScroll: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int
) : Function2<GapComposer, Int, Unit>{

    /**
     * Each call recomposes the whole pager with the captured arguments. Nothing is cached between
     * calls.
     */
    override operator fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // Receives the flag word captured at construction, with the force bit set, from
        // Updater.updateChangedFlags, not the changed value this invoke gets.
        RouteChoicePager(
            state,
            planId,
            matchedTags,
            distanceFormatter,
            durationFormatter,
            onSelect,
            onPage,
            onAction,
            onEdit,
            onSave,
            onShare,
            onOpen,
            onClose,
            onMore,
            onHint,
            onHintDismiss,
            onHintAction,
            onScroll,
            modifier,
            composer,
            Updater.updateChangedFlags(this.changed or 1)
        )
    }
}
