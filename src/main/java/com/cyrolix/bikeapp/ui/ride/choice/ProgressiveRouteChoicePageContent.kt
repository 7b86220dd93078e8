/*
 * Renders one page of the route pager: it takes the route plan at the page index and builds its
 * title, match percentage, distance and ride time as labeled values. It then passes them, with
 * click handling, to RoutePlanCardLayout_Yod850M. Click behaviour depends on onRouteClick: when it
 * is set, the card gets a click callback; otherwise a clickable modifier scrolls to the page.
 * Remembered lambdas are cached in composer slots and rebuilt only when their inputs change.
 * ProgressiveRouteChoiceCardsPager creates one instance and uses it as the content of every page.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda27`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import io.intercom.android.sdk.m5.components.`HomeItemKt$$ExternalSyntheticLambda1`
import io.intercom.android.sdk.survey.block.`BlockViewKt$$ExternalSyntheticLambda1`
import io.ktor.http.QueryKt
import kotlin.coroutines.ContinuationKt
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.`EnumDescriptor$$ExternalSyntheticLambda0`
import okio.AsyncTimeout
import org.slf4j.helpers.Util
import splitties.init.AppCtxKt
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

/** Content of a single pager page: the card of one route plan. */
class ProgressiveRouteChoicePageContent(
    val routePlans: ImmutableList<RoutePlan>,
    val selectedRouteId: String,
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    val context: Context,
    val routeTags: ImmutableSet<String>,
    val routeDetails: PersistentMap<PlanId, RoutePlanTextDetails>,
    val distanceFormatter: DistanceFormatter,
    val durationFormatter: DurationFormatter,
    val onRouteClick: ((RoutePlan) -> Unit)?,
    val cardWidth: Dp,
    val contentVariant: Int,
    val onInfoClick: (Any?) -> Unit,
) : Function4<PagerScopeImpl, Int, GapComposer, Int, Unit> {

    override fun invoke(pagerScope: PagerScopeImpl, page: Int, composer: GapComposer, changed: Int) {
        var changedFlags = changed
        // If the caller gave no information on page, the composer compares it: 32 marks a new
        // index, 16 the same one.
        if ((changedFlags and 0x30) == 0) {
            changedFlags = changedFlags or if (composer.changed(page)) 32 else 16
        }
        // False only when the masked flags equal 144: page unchanged, bit 0x80 set and bit 0
        // clear. Only then can the previous card be reused.
        if (composer.shouldExecute((changedFlags and 0x91) != 144, changedFlags and 1)) {
            // An index outside routePlans leaves the page empty.
            val routePlan = routePlans.getOrNull(page) ?: return
            val isSelected = routePlan.id == selectedRouteId
            // Rebuilt when the scope or pager state changes, or when the 0x70 bits equal 32,
            // meaning the page index changed.
            val scrollChanged = composer.changedInstance(coroutineScope) or composer.changed(pagerState) or
                ((changedFlags and 0x70) == 32)
            var scrollToPage = composer.rememberedValue()
            val empty = Composer.Empty
            if (scrollChanged || scrollToPage === empty) {
                scrollToPage = `EnumDescriptor$$ExternalSyntheticLambda0`(coroutineScope, pagerState, page)
                composer.updateRememberedValue(scrollToPage)
            }
            val onScrollToPage = scrollToPage as Function0<*>
            // Details are looked up by plan id and may be absent. The title combines the main tag
            // chosen among routeTags, the display name and those details.
            val planId = ContinuationKt.getPlanId(routePlan)
            val details = routeDetails[planId]
            val mainTag = RoutePlanUtils.mainTag(routePlan, routeTags)
            val displayName = routePlan.displayName
            val routePlanTitle = RoutePlanUtils.getRoutePlanTitle(context, mainTag, displayName, details)
            val bikeFriendlyRoutesPercentage = AsyncTimeout.Companion.getBikeFriendlyRoutesPercentage(routePlan)
            // A percentage of 87.6 shows as 88. When none is available, the placeholder string is
            // shown, and the percent unit is stored separately in the ValueAndUnit.
            val percentValue = bikeFriendlyRoutesPercentage?.let { it.roundToInt().toString() }
                ?: context.getString(R.string.no_value_placeholder)
            val percentUnit = context.getString(R.string.percent_unit)
            val matchValues = QueryKt.toImmutableList(AppCtxKt.listOf(ValueAndUnit(percentValue, percentUnit)))
            val matchLabel = context.getString(R.string.route_choice_is_match_label)
            val matchValue = LabeledValue(matchValues, matchLabel)
            // Distance uses SHORT rounding and forms a one-element list, while the formatted ride
            // duration is turned into a list as it is.
            val distanceValues = QueryKt.toImmutableList(
                AppCtxKt.listOf(distanceFormatter.distance(routePlan.distance, DistanceRounding.SHORT)),
            )
            val distanceLabel = Util.stringResource(R.string.route_choice_distance_label, composer)
            val distanceValue = LabeledValue(distanceValues, distanceLabel)
            val durationValues = QueryKt.toImmutableList(durationFormatter.formatRideDuration(routePlan.duration))
            val durationLabel = Util.stringResource(R.string.route_choice_ride_time_label, composer)
            val durationValue = LabeledValue(durationValues, durationLabel)
            // Each branch opens a replace group with its own key, so switching onRouteClick
            // between null and non-null never reuses the other branch's slots.
            val onCardClick: Function0<*>?
            if (onRouteClick == null) {
                composer.startReplaceGroup(-1731897645)
                composer.end(false)
                onCardClick = null
            } else {
                composer.startReplaceGroup(-1731897644)
                val clickChanged = composer.changed(isSelected) or composer.changed(onRouteClick) or
                    composer.changedInstance(routePlan) or composer.changed(onScrollToPage)
                var cardClick = composer.rememberedValue()
                // Rebuilt when the selection, the handler, the routePlan instance or the page
                // function changes; otherwise the cached instance is reused.
                if (clickChanged || cardClick === empty) {
                    cardClick = `BlockViewKt$$ExternalSyntheticLambda1`(
                        isSelected, onRouteClick, routePlan, onScrollToPage, 2.toByte(),
                    )
                    composer.updateRememberedValue(cardClick)
                }
                onCardClick = cardClick as Function0<*>
                composer.end(false)
            }
            val widthModifier = Modifier.width(cardWidth)
            val clickModifier: Modifier
            if (onRouteClick == null) {
                // Without a click handler, tapping a card that is not selected scrolls to it
                composer.startReplaceGroup(-1731406790)
                // Disabled on the selected card, so only other cards react to taps.
                val enabled = !isSelected
                val scrollClickChanged = composer.changed(onScrollToPage)
                var scrollClick = composer.rememberedValue()
                // The wrapper is cached and rebuilt only when onScrollToPage changes.
                if (scrollClickChanged || scrollClick === empty) {
                    scrollClick = `HomeItemKt$$ExternalSyntheticLambda1`(onScrollToPage, 6.toByte())
                    composer.updateRememberedValue(scrollClick)
                }
                clickModifier = ImageKt.`clickable_oSLSa3U$default`(
                    Modifier, enabled, null, null, scrollClick as Function0<*>, 14,
                )
                composer.end(false)
            } else {
                // With a handler, clicks reach the card through onCardClick, so the outer modifier
                // stays plain.
                composer.startReplaceGroup(-1731280403)
                composer.end(false)
                clickModifier = Modifier
            }
            // Every page gets the same fixed width computed by the pager.
            val cardModifier = widthModifier.then(clickModifier)
            // The trailing content is a remembered composable lambda built from the selection,
            // contentVariant, onInfoClick and the plan.
            RoutePlanCardLayout_Yod850M(
                routePlanTitle, matchValue, distanceValue, durationValue, cardModifier, 0L, onCardClick, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -1002650379, composer,
                    `TimePickerKt$$ExternalSyntheticLambda27`(isSelected, contentVariant, onInfoClick, routePlan),
                ),
                composer, 805306368, 416,
            )
            return
        }
        // Reached when the page and inputs report no change; the previous card stays.
        composer.skipToGroupEnd()
    }
}
