/*
 * Supplies a content colour to composable children through a static composition local. Reading it
 * with no provider above gives White.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.melvaro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LazyValueHolder
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
public fun ProvideContentColor(color: Color, content: @Composable () -> Unit) {
  CompositionLocalProvider(LocalContentColor provides color, content = content)
}

/**
 * Because the local is static, changing the provided colour recomposes all content under the
 * provider, not only the places that read it.
 */
public val LocalContentColor: ProvidableCompositionLocal<Color> = staticCompositionLocalOf {
  Color.White
}

/**
 * The default text style is taken only on first access.
 */
private val defaultTextStyleHolder = LazyValueHolder { TextStyle.Default }
