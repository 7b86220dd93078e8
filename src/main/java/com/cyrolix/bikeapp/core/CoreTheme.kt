package com.cyrolix.bikeapp.core

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

// The theme's composition locals (CoreThemeKt.java is the compiled form of this file). When no
// provider is present the palette is all Unspecified except disabled (LightGray) and disabledText
// (Gray), the text styles are TextStyle.Default and the surface background is Unspecified.

@JvmField
val LocalBikeAppColors = staticCompositionLocalOf {
    val unspecified = Color.Unspecified
    BikeAppColors(
        unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
        unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
        unspecified, unspecified, unspecified, Color.LightGray, Color.Gray,
    )
}

@JvmField
val LocalMainFontFamily = staticCompositionLocalOf<FontFamily> { FontFamily(Typeface.DEFAULT) }

@JvmField
val LocalBikeAppTextStyles = staticCompositionLocalOf {
    val textStyle = TextStyle.Default
    BikeAppTextStyles(textStyle, textStyle, textStyle, textStyle, textStyle)
}

@JvmField
val LocalBikeAppShapes = staticCompositionLocalOf { BikeAppShapes() }

@JvmField
val LocalBikeAppDimensions = staticCompositionLocalOf { BikeAppDimensions() }

@JvmField
val LocalSurfaceBackground = staticCompositionLocalOf { Color.Unspecified }

/** Button text color readable on the given background color. */
@Composable
@ReadOnlyComposable
fun buttonTextColorFor(background: Color): Color {
    // The check order matters. A background equal to container returns primary, even when
    // container also equals primary, primaryDark or accent. With the default palette, where
    // these are all Unspecified, an Unspecified background yields primary, while LightGray
    // (disabled) yields Gray (disabledText).
    val colors = LocalBikeAppColors.current
    if (background != colors.container) {
        if (background == colors.primary || background == colors.primaryDark || background == colors.accent) {
            return colors.primaryTextInverse
        }
        if (background == colors.disabled) {
            return colors.disabledText
        }
    }
    return colors.primary
}

@Composable
@ReadOnlyComposable
@JvmName("buttonTextColorOn")
fun Color.buttonTextColorFor(): Color = buttonTextColorFor(this)

@Composable
@ReadOnlyComposable
fun buttonTextColorForSurface(): Color = buttonTextColorFor(LocalSurfaceBackground.current)

@Composable
@ReadOnlyComposable
fun interactiveIconColorForSurface(): Color {
    val background = LocalSurfaceBackground.current
    val colors = LocalBikeAppColors.current
    // Only primary switches to the inverse color here. There is no container check, so when
    // container equals primary the inverse color wins, unlike in the text helpers.
    if (background == colors.primary) {
        return colors.primaryTextInverse
    }
    return colors.interactiveIcon
}

/** Primary text color readable on the given background color. */
@Composable
@ReadOnlyComposable
fun primaryTextColorFor(background: Color): Color {
    val colors = LocalBikeAppColors.current
    if (background != colors.container) {
        if (background == colors.primary || background == colors.primaryDark || background == colors.accent) {
            return colors.primaryTextInverse
        }
        // Black is checked after the palette colors, so a palette color set to Black still
        // takes the palette branch.
        if (background == Color.Black) {
            return Color.White
        }
    }
    return colors.primaryText
}

@Composable
@ReadOnlyComposable
@JvmName("primaryTextColorOn")
fun Color.primaryTextColorFor(): Color = primaryTextColorFor(this)

@Composable
@ReadOnlyComposable
fun primaryTextColorForSurface(): Color = primaryTextColorFor(LocalSurfaceBackground.current)

@Composable
@ReadOnlyComposable
fun secondaryTextColorForSurface(): Color {
    val background = LocalSurfaceBackground.current
    val colors = LocalBikeAppColors.current
    // Same rule as for primary text: the inverse color is used only on primary, primaryDark or
    // accent, and never when the background equals container.
    if (background == colors.container || background != colors.primary && background != colors.primaryDark && background != colors.accent) {
        return colors.secondaryText
    }
    return colors.secondaryTextInverse
}

/**
 * Color for text that must stand out (prices, warnings) on the given background: the brand
 * color, or the inverse text color on the colored backgrounds where the brand color would not
 * show, by the same rule as the other text helpers.
 */
@Composable
@ReadOnlyComposable
fun importantTextColorFor(background: Color): Color {
    val colors = LocalBikeAppColors.current
    if (background != colors.container && (background == colors.primary || background == colors.primaryDark || background == colors.accent)) {
        return colors.primaryTextInverse
    }
    return colors.primary
}

@Composable
@ReadOnlyComposable
fun importantTextColorForSurface(): Color = importantTextColorFor(LocalSurfaceBackground.current)
