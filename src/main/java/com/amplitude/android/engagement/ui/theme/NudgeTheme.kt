/*
 * Supplies the nudge Theme to composables below it through a composition local, using an explicit
 * theme if given and otherwise the dark or light default from the system setting.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composables outside any NudgeTheme read the light theme.
 */
internal val LocalNudgeTheme = staticCompositionLocalOf<Theme> { Theme.light }

@Composable
internal fun NudgeTheme(
    theme: Theme? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val resolvedTheme =
        theme ?: (if (darkTheme) Theme.dark else Theme.light)

    CompositionLocalProvider(
        LocalNudgeTheme provides resolvedTheme,
        content = content,
    )
}
