/*
 * Renders a single Material 3 button that takes its container and content colors, its border color
 * and its shape from the button composition locals, and draws the trimmed label inside it through
 * ButtonBlockViewLabel. The instance is itself a composable lambda, so it can be passed wherever a
 * composable content slot is expected, and Compose runs invoke to draw it.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.ui.theme.LocalButtonColorScheme
import com.amplitude.android.engagement.ui.theme.LocalButtonShape

internal class ButtonBlockViewContent(
    private val buttonHeight: Float,
    private val onAction: (Action) -> Unit,
    private val action: Action?,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val trimmedLabel: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Providing buttonHeight as the minimum interactive size makes Material components inside
        // this block use the block height as their touch-target minimum instead of the theme
        // default. For example, a height of 40 gives a 40dp minimum.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides buttonHeight.dp,
        ) {
            val colors =
                ButtonDefaults.buttonColors(
                    containerColor = LocalButtonColorScheme.current.background,
                    contentColor = LocalButtonColorScheme.current.content,
                )

            val borderStroke =
                BorderStroke(
                    width = 2.dp,
                    color = LocalButtonColorScheme.current.border,
                )

            Button(
                onClick = remember(onAction, action) { { action?.let { onAction(it) } } },
                modifier = modifier,
                enabled = enabled,
                shape = LocalButtonShape.current.container,
                colors = colors,
                border = borderStroke,
                contentPadding = PaddingValues(0.dp),
                content = {
                    ButtonBlockViewLabel(
                        text = trimmedLabel,
                    )
                },
            )
        }
    }
}
