/*
 * Wraps sheet content in a Box. When scrollable, the Box fills the available space and scrolls
 * vertically with the given ScrollState; otherwise it takes its content's size and centers it.
 * Either way the content receives padding built from the window insets together with
 * bottomPadding.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitSheetScrollContent(
    private val scrollable: Boolean,
    private val scrollState: ScrollState,
    private val content: @Composable (PaddingValues) -> Unit,
    private val insets: WindowInsets,
    private val bottomPadding: Dp,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Without scrolling the Box gets no size modifier, so it wraps its content.
        val base = if (scrollable) {
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        } else {
            Modifier
        }
        Box(
            modifier = base,
            contentAlignment = if (scrollable) {
                Alignment.TopCenter
            } else {
                Alignment.Center
            },
        ) {
            // Only the horizontal and bottom sides of insets reach the content, so the top inset
            // is never applied here.
            content(
                ExtendedBottomPaddingValues(
                    insets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom).asPaddingValues(),
                    bottomPadding,
                ),
            )
        }
    }
}
