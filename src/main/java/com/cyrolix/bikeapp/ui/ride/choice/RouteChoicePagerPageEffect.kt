/*
 * Holds two suspend functions that observe the pager's current page through snapshotFlow and hand
 * each change to a prebuilt collector. The first reports settled route pages together with their
 * plan ids and a shared highlighted-plan state. The second feeds page changes to a carousel
 * interaction tracker, using a mutable previous-page holder.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.paging.`FlowExtKt$simpleScan$1$1`
import com.revenuecat.purchases.ui.revenuecatui.components.carousel.`CarouselComponentViewKt$CarouselComponentView$4$1$2`
import com.revenuecat.purchases.ui.revenuecatui.components.carousel.ProgrammaticPageTrackingFlag
import com.revenuecat.purchases.ui.revenuecatui.components.style.CarouselComponentStyle
import com.revenuecat.purchases.ui.revenuecatui.helpers.PaywallComponentInteractionTracker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile

/**
 * Suspends for as long as the pager flow is collected, so it must run inside a coroutine scope
 * that cancels it.
 */
internal suspend fun RouteChoicePagerPageEffect(
    pagerState: PagerState,
    highlightedIndex: Int,
    itemPlanIds: List<String>,
    onRoutePageSettled: (Int, String) -> Unit,
    currentHighlightedPlanId: MutableState<String?>,
) {
    // Pages are ignored until the pager first shows highlightedIndex, and repeats are dropped
    // after that; for example, with highlightedIndex 2, pages 0, 1, 2, 2, 3 reach the collector as
    // 2 and 3.
    snapshotFlow { pagerState.currentPage }
        .dropWhile { it != highlightedIndex }
        .distinctUntilChanged()
        .collect(
            `FlowExtKt$simpleScan$1$1`(
                itemPlanIds,
                onRoutePageSettled,
                currentHighlightedPlanId,
                18.toByte(),
            )
        )
}

/**
 * Forwards page changes to the carousel tracker, starting from the page shown when collection begins.
 */
internal suspend fun RouteChoicePagerPageTracking(
    pagerState: PagerState,
    flag: ProgrammaticPageTrackingFlag,
    highlightedIndex: Int,
    tracker: PaywallComponentInteractionTracker,
    style: CarouselComponentStyle,
) {
    // Seeded with the page shown before collection starts, so the collector's first comparison has
    // a baseline; the IntRef lets the collector update it between emissions.
    val previousPage = Ref.IntRef()
    previousPage.element = pagerState.currentPage

    // Unlike the effect above, no pages are dropped before collection, so the first emission is
    // the current page.
    snapshotFlow { pagerState.currentPage }
        .collect(
            `CarouselComponentViewKt$CarouselComponentView$4$1$2`(
                previousPage,
                flag,
                highlightedIndex,
                tracker,
                style,
            )
        )
}
