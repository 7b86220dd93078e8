/*
 * Composable pass-through that hands a carousel's auto-advance pages, pager state, enabled flag,
 * page count and programmatic page tracking flag unchanged, in the same order, to
 * EnableAutoAdvance, adding no state or logic of its own.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.revenuecat.purchases.paywalls.components.CarouselComponent
import com.revenuecat.purchases.ui.revenuecatui.components.carousel.EnableAutoAdvance
import com.revenuecat.purchases.ui.revenuecatui.components.carousel.ProgrammaticPageTrackingFlag

@Composable
internal fun AutoAdvanceContent(
    pages: CarouselComponent.AutoAdvancePages,
    pagerState: PagerState,
    enabled: Boolean,
    pageCount: Int,
    programmaticPageFlag: ProgrammaticPageTrackingFlag
) {
    EnableAutoAdvance(
        pages,
        pagerState,
        enabled,
        pageCount,
        programmaticPageFlag
    )
}
