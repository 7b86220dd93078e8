/*
 * Composes one route choice card for each pager page. It looks up the route for the page index and
 * decides which discovery hints apply to that page. The card's formatted values (title,
 * bike-friendly percentage, distance and duration) are kept in the composer's remembered slot
 * until an input changes. The card content then goes inside a hint balloon anchor. Page-specific
 * hints depend on comparing page with pageIndex, and the content lambda receives the route, the
 * cached values, those hints and every callback.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryHint
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import com.cyrolix.bikeapp.ui.ride.RouteChoicePagerUiState
import io.ktor.http.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import okio.AsyncTimeout
import org.slf4j.helpers.Util
import splitties.init.listOf
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import kotlin.collections.getOrNull
import kotlin.coroutines.planId
import kotlin.math.roundToInt

/**
 * pageIndex marks the one page that may show the route-match, edit and save hints. The planId
 * field is passed on next to the plan id read from each page's route.
 */
class RouteChoiceCardLambda(
    private val routes: ImmutableList<RouteChoiceItem>,
    private val state: RouteChoicePagerUiState,
    private val matchedTags: ImmutableSet<String>,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val context: Context,
    private val onAction: (RoutePlan) -> Unit,
    private val onSelect: (Int) -> Unit,
    private val pageIndex: Int,
    private val planId: PlanId,
    private val onEdit: (RoutePlan) -> Unit,
    private val onSave: (RoutePlan) -> Unit,
    private val onShare: (RoutePlan) -> Unit,
    private val onOpen: (RoutePlan) -> Unit,
    private val onClose: (RoutePlan?) -> Unit,
    private val onMore: (RoutePlan) -> Unit,
    private val onHint: (RouteChoiceDiscoveryHint) -> Unit,
    private val selectedState: MutableState<Boolean>,
    private val onHintDismiss: () -> Unit,
    private val onHintAction: (RouteChoiceDiscoveryHint) -> Unit,
    private val indexState: ParcelableSnapshotMutableIntState
) : Function4<PagerScopeImpl, Int, GapComposer, Int, Unit>{

    override operator fun invoke(
        scope: PagerScopeImpl,
        page: Int,
        composer: GapComposer,
        changed: Int
    ) {
        var changed: Int = changed
        // When the caller has not set the page bits, they are filled from composer.changed(page):
        // 32 if the page changed, 16 if it did not.
        if ((changed and 0x30) == 0) {
            changed = changed or if (composer.changed(page)) 32 else 16
        }
        // The work is skipped only when the combined bits say nothing relevant changed and the
        // force bit is clear.
        if (composer.shouldExecute(
                (changed and 0x91) != 144,
                changed and 1
            )
        ) {
            // A page index past the end of routes draws nothing. With 3 routes, page 5 returns
            // here.
            val route = routes.getOrNull(page)
            if (route == null) {
                return
            }
            val routePlan = route.routePlan
            val planId = routePlan.planId
            val discovery = state.discoveryPresentation
            // Presentation whose hint message is shown in the balloon on this page
            val activeSelectable: RouteChoiceDiscoveryPresentation? = if (discovery != null) {
                // Hint ordinal 1 attaches only to page 1, and ordinal 4 only to the page equal to
                // pageIndex. No other hint gets a balloon message on any page.
                val matchesPage = when (discovery.hint.ordinal) {
                    1 -> page == 1
                    4 -> page == pageIndex
                    else -> false
                }
                if (matchesPage) {
                    discovery
                } else {
                    null
                }
            } else {
                null
            }
            // The route-match hint also needs the route to be enabled, so a disabled route on
            // pageIndex gets none.
            val routeMatchHint = if (discovery != null
                && discovery.hint == RouteChoiceDiscoveryHint.RouteMatch
                && page == pageIndex
                && route.isEnabled
            ) {
                discovery
            } else {
                null
            }
            // The edit and save hints each apply only on the pageIndex page. At most one of them
            // is non-null, because both are matched against the single discovery hint.
            val editHint = if (discovery != null
                && discovery.hint == RouteChoiceDiscoveryHint.Edit
                && page == pageIndex
            ) {
                discovery
            } else {
                null
            }
            val saveHint = if (discovery != null
                && discovery.hint == RouteChoiceDiscoveryHint.Save
                && page == pageIndex
            ) {
                discovery
            } else {
                null
            }
            // The checks are joined with or instead of ||, so every composer.changed call runs on
            // every pass and the composer's slot reads stay in the same order.
            val valuesChanged = composer.changed(route)
                .or(composer.changed(matchedTags))
                .or(composer.changed(distanceFormatter))
                .or(composer.changed(durationFormatter))
                .or(composer.changed(context))
            var rememberedValue = composer.rememberedValue()
            // Card values are recomputed only when one of their inputs changes
            if (valuesChanged || rememberedValue === Composer.Empty) {
                // For a plan that containsPt, the shown distance counts only active modes and the
                // bike and time labels are used. Other plans show the full distance with the
                // distance and ride-time labels.
                val containsPt = RoutePlanUtils.containsPt(routePlan)
                val distance: Double
                if (containsPt) {
                    distance = RoutePlanUtils.activeModesDistance(routePlan)
                } else {
                    distance = routePlan.distance
                }
                var distanceRes: Int
                if (containsPt) {
                    distanceRes = R.string.route_choice_bike_label
                } else {
                    distanceRes = R.string.route_choice_distance_label
                }
                val durationRes: Int
                if (containsPt) {
                    durationRes = R.string.route_choice_time_label
                } else {
                    durationRes = R.string.route_choice_ride_time_label
                }
                // The title combines the plan's main tag among matchedTags with the display name
                // and the route's text details.
                val titledRoutePlan = RoutePlanUtils.getRoutePlanTitle(
                    context,
                    RoutePlanUtils.mainTag(routePlan, matchedTags),
                    routePlan.displayName,
                    route.textDetails
                )
                val bikeFriendlyRoutesPercentage = AsyncTimeout.Companion.getBikeFriendlyRoutesPercentage(routePlan)
                // A missing percentage shows the placeholder string. Otherwise it is rounded to a
                // whole number, so 72.4 becomes "72".
                val percentText = if (bikeFriendlyRoutesPercentage == null) {
                    context.getString(R.string.no_value_placeholder)
                } else {
                    bikeFriendlyRoutesPercentage.roundToInt().toString()
                }
                val percentUnit = context.getString(R.string.percent_unit)
                val percentValues = listOf(ValueAndUnit(percentText, percentUnit))
                    .toImmutableList()
                val matchLabel = context.getString(R.string.route_choice_is_match_label)
                val matchValue = LabeledValue(percentValues, matchLabel)
                val distanceValues =
                    listOf(distanceFormatter.distance(distance, DistanceRounding.SHORT))
                        .toImmutableList()
                val distanceLabel = context.getString(distanceRes)
                val distanceValue = LabeledValue(distanceValues, distanceLabel)
                val durationValues = durationFormatter.formatRideDuration(routePlan.duration)
                    .toImmutableList()
                val durationLabel = context.getString(durationRes)
                val durationValue = LabeledValue(durationValues, durationLabel)
                // This object becomes the remembered slot value and is reused until the next input
                // change.
                val cardValues =
                    RouteChoiceCardValues(titledRoutePlan, matchValue, distanceValue, durationValue)
                composer.updateRememberedValue(cardValues)
                rememberedValue = cardValues
            }
            // The cast holds because the slot was filled with RouteChoiceCardValues either on this
            // pass or on an earlier one.
            val values = rememberedValue as RouteChoiceCardValues
            val hint = activeSelectable?.hint
            val message: String?
            if (hint == null) {
                composer.startReplaceGroup(162497178)
                composer.end(false)
                message = null
            } else {
                composer.startReplaceGroup(162497179)
                // The balloon text comes from the string resource that messageRes chooses for the
                // hint.
                message = Util.stringResource(messageRes(hint), composer)
                composer.end(false)
            }
            val modifier = Modifier.padding(8.dp, 4.dp, 8.dp, 12.dp)
            // A missing message is passed as an empty string. The card content is remembered under
            // a fixed key and receives the route's own plan id, the captured planId and the three
            // page hints.
            RouteChoiceHintBalloonAnchor(
                activeSelectable,
                message ?: "",
                onAction,
                onSelect,
                modifier,
                rememberComposableLambda(
                    849664996,
                    composer,
                    RouteChoiceCardContentLambda(
                        route,
                        values,
                        state,
                        planId,
                        this.planId,
                        onEdit,
                        onSave,
                        onShare,
                        onOpen,
                        onClose,
                        onMore,
                        onHint,
                        selectedState,
                        routeMatchHint,
                        onAction,
                        onSelect,
                        onHintDismiss,
                        onHintAction,
                        editHint,
                        saveHint,
                        indexState
                    )
                ),
                composer,
                221184,
                0
            )
        } else {
            // Nothing changed, so the previous card stays in place.
            composer.skipToGroupEnd()
        }
    }
}
