/*
 * Composes the split layout's top content in one of two forms chosen by kind. The measure policy
 * uses kind 0 for the hidden copy that only supplies a natural height, and kind 1 for the part it
 * actually places.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitSheetSlotLambda(
    private val topPadding: Dp,
    private val alignment: Alignment,
    private val insets: WindowInsets,
    private val content: @Composable () -> Unit,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any kind other than 0 takes the visible branch.
        when (kind) {
            // Measuring pass only: hidden from accessibility.
            0 -> {
                // fillMaxWidth leaves the height to the content, and that height is what the
                // natural-height measurement reads.
                IntroStyle.IntroSplitTopContent(
                    topPadding,
                    alignment,
                    insets,
                    Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {},
                    content,
                )
            }

            else -> {
                // fillMaxSize makes the top fill the exact split height that the policy imposes on
                // it.
                IntroStyle.IntroSplitTopContent(
                    topPadding,
                    alignment,
                    insets,
                    Modifier.fillMaxSize(),
                    content,
                )
            }
        }
    }
}
