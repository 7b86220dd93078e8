/*
 * Builds the content of a BoxWithConstraints that lays out the route choice cards as a horizontal
 * pager. invoke derives one card width from the box's maximum width, launches the reveal nudge
 * through revealNudge, and hands pagerState, snapFlingBehavior and a
 * ProgressiveRouteChoicePageContent to HorizontalPager__8jOkeI. Costly values are cached in
 * composer slots and recomputed only when an input reports a change, or on first composition, when
 * the slot still holds Composer.Empty.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import androidx.room.util.StringUtil
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ui.intro.IntroPhotoCarouselListLambda
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.CoroutineScope
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails

/** Content of the box that sizes the route cards and hosts their horizontal pager. */
class ProgressiveRouteChoiceCardsPager(
    val density: Density,
    val key: List<*>,
    val routePlans: ImmutableList<RoutePlan>,
    val onRevealNudgeCompleted: () -> Unit,
    val pagerState: PagerState,
    val snapFlingBehavior: SnapFlingBehavior,
    val selectedRouteId: String,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val routeTags: ImmutableSet<String>,
    val routeDetails: PersistentMap<PlanId, RoutePlanTextDetails>,
    val distanceFormatter: DistanceFormatter,
    val durationFormatter: DurationFormatter,
    val onRouteClick: ((RoutePlan) -> Unit)?,
    val contentVariant: Int,
    val onInfoClick: (Any?) -> Unit,
) : Function3<BoxWithConstraintsScopeImpl, GapComposer, Int, Unit> {

    override fun invoke(boxScope: BoxWithConstraintsScopeImpl, composer: GapComposer, changed: Int) {
        var changedFlags = changed
        val contentPadding = ROUTE_CARD_CONTENT_PADDING
        // When the caller left the scope's change bits unset, the composer compares boxScope
        // itself: 4 marks it changed, 2 unchanged.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or if (composer.changed(boxScope)) 4 else 2
        }
        var multiplePlans = false
        // The first argument is false only when the masked flags equal 18: scope unchanged (2),
        // bit 0x10 set and bit 0 clear. Only then can the body be skipped and the previous output
        // reused.
        if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
            val maxWidthChanged = composer.changed(boxScope.maxWidth.value)
            var cardWidth = composer.rememberedValue()
            val empty = Composer.Empty
            // Padding and maximum width are constants, so maxWidth is the only input that can
            // change the result.
            if (maxWidthChanged || cardWidth === empty) {
                // Card fills the available width minus the side padding, but never exceeds the maximum width
                val availableWidth = boxScope.maxWidth - 2.0f * contentPadding
                val maxCardWidth = ROUTE_CARD_MAX_WIDTH
                // If the box is 360 dp wide, the padding 16 dp and the maximum 320 dp, the
                // available 328 dp is capped to 320 dp; a 300 dp box would give 268 dp.
                cardWidth = if (availableWidth <= maxCardWidth) availableWidth else maxCardWidth
                composer.updateRememberedValue(cardWidth)
            }
            val cardWidthDp = cardWidth as Dp
            // The nudge distance depends on density and is an effect key, so a density change
            // relaunches the nudge.
            val revealNudgePx = with(density) { ROUTE_CARD_REVEAL_NUDGE.toPx() }
            // changedInstance compares routePlans by identity, so a new list with equal content
            // still rebuilds the effect lambda.
            val effectChanged = composer.changedInstance(routePlans) or composer.changed(onRevealNudgeCompleted) or
                composer.changed(pagerState) or composer.changed(revealNudgePx)
            var revealEffect = composer.rememberedValue()
            if (effectChanged || revealEffect === empty) {
                val plans = routePlans
                val onCompleted = onRevealNudgeCompleted
                val state = pagerState
                // revealNudge reports completion at once for one plan or none. Otherwise it waits,
                // nudges only when page 0 is shown and idle, and then reports completion.
                val effect: suspend CoroutineScope.() -> Unit = {
                    revealNudge(plans, onCompleted, state, revealNudgePx)
                }
                revealEffect = effect
                composer.updateRememberedValue(revealEffect)
            }
            // Keyed only on key and revealNudgePx, so a rebuilt lambda alone does not relaunch the
            // effect.
            @Suppress("UNCHECKED_CAST")
            Updater.LaunchedEffect(key, revealNudgePx, revealEffect as suspend CoroutineScope.() -> Unit, composer)
            val pageSize = PageSize.Fixed(cardWidthDp)
            val contentPaddingValues = PaddingValues(horizontal = contentPadding)
            val pageSpacing = ROUTE_CARD_GAP
            val snapPosition = SnapPosition.Start
            if (routePlans.size > 1) {
                multiplePlans = true
            }
            val plansChanged = composer.changedInstance(routePlans)
            var pageKey = composer.rememberedValue()
            // Tied to the routePlans instance, so the page key function is rebuilt whenever a
            // different list arrives.
            if (plansChanged || pageKey === empty) {
                pageKey = IntroPhotoCarouselListLambda(routePlans, 2.toByte())
                composer.updateRememberedValue(pageKey)
            }
            val pageKeyFunction = pageKey as Function1<*, *>
            // Every page input, including the computed card width, goes into one
            // ProgressiveRouteChoicePageContent wrapped under a fixed group key.
            val pageContent = Expect_jvmKt.rememberComposableLambda(
                -1255922707, composer,
                ProgressiveRouteChoicePageContent(
                    routePlans, selectedRouteId, coroutineScope, pagerState, context, routeTags, routeDetails,
                    distanceFormatter, durationFormatter, onRouteClick, cardWidthDp, contentVariant, onInfoClick,
                ),
            )
            // multiplePlans is false for zero or one plan.
            StringUtil.HorizontalPager__8jOkeI(
                pagerState, null, contentPaddingValues, pageSize, 1, pageSpacing, null, snapFlingBehavior,
                multiplePlans, pageKeyFunction, null, snapPosition, null, pageContent, composer, 221568, 24960, 10818,
            )
        } else {
            // Reached when inputs report no change; the previous pager output stays.
            composer.skipToGroupEnd()
        }
    }
}
