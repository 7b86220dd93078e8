/*
 * Captures the arguments of IntroStyle.IntroSplitTopContent in one object so that call can be
 * handed over as a plain composable lambda. invoke passes them on unchanged and in the same order.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitTopContentLambda(
    private val topPadding: Dp,
    private val alignment: Alignment,
    private val insets: WindowInsets,
    private val modifier: Modifier,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntroStyle.IntroSplitTopContent(
            topPadding,
            alignment,
            insets,
            modifier,
            content,
        )
    }
}
