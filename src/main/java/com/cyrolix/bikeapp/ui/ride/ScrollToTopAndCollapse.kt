/*
 * Scrolls sheet content to the top with a spring animation, then collapses the bottom sheet to its
 * partial height, optionally after a 250 ms wait.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyrolix.bikeapp.ui.ride

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private suspend fun BottomSheetScaffoldState.scrollToTopAndCollapse(scrollState: ScrollState) {
    scrollState.animateScrollTo(0, animationSpec = spring())
    // Collapsing starts only once animateScrollTo has returned, with the content already at the
    // top.
    bottomSheetState.partialExpand()
}

private suspend fun BottomSheetScaffoldState.delayThenScrollAndCollapse(scrollState: ScrollState) {
    delay(250.milliseconds)
    scrollToTopAndCollapse(scrollState)
}
