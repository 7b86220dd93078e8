/*
 * Sets a short label for the pager's target page and clears it two seconds later, or clears it at
 * once when the sheet is expanded.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private suspend fun showPageLabel(
    pagerState: PagerState,
    isSheetExpanded: Boolean,
    trackingLabel: String?,
    navigationLabel: String?,
    setPageLabelText: (String?) -> Unit,
    isNavigating: Boolean,
) {
    if (isSheetExpanded) {
        setPageLabelText(null)
        return
    }
    setPageLabelText(
        when (pagerState.targetPage) {
            // On page 0, the navigation label wins while navigating, so targetPage 0 with
            // isNavigating false shows trackingLabel.
            0 -> if (isNavigating) navigationLabel else trackingLabel
            1 -> trackingLabel
            else -> null
        },
    )
    delay(2000.milliseconds)
    setPageLabelText(null)
}
