/*
 * Sets up the app's Compose theme. It defines a font family built from the prompt_* font
 * resources, one shared set of text styles, and default dimensions and shapes. FlavorTheme builds
 * a color palette from color resources and provides it, together with those shared objects,
 * through composition locals. Inside those locals it wraps the content in MaterialTheme, so
 * content can read both the custom locals and Material's theme values.
 */
package com.cyrolix.bikeapp.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.LocalSurfaceBackground

/**
 * Holds twelve faces: weights W100, W200, W400, W500, W600 and W700, each in normal and italic.
 * There is no W300, W800 or W900 face, so text asking for those weights gets one of the listed
 * faces through font matching.
 */
val mainFontFamily =
    FontFamily(
        Font(R.font.prompt_thin, FontWeight.W100, FontStyle.Normal),
        Font(R.font.prompt_thin_italic, FontWeight.W100, FontStyle.Italic),
        Font(R.font.prompt_extra_light, FontWeight.W200, FontStyle.Normal),
        Font(R.font.prompt_extra_light_italic, FontWeight.W200, FontStyle.Italic),
        Font(R.font.prompt_regular, FontWeight.W400, FontStyle.Normal),
        Font(R.font.prompt_italic, FontWeight.W400, FontStyle.Italic),
        Font(R.font.prompt_medium, FontWeight.W500, FontStyle.Normal),
        Font(R.font.prompt_medium_italic, FontWeight.W500, FontStyle.Italic),
        Font(R.font.prompt_semi_bold, FontWeight.W600, FontStyle.Normal),
        Font(R.font.prompt_semi_bold_italic, FontWeight.W600, FontStyle.Italic),
        Font(R.font.prompt_bold, FontWeight.W700, FontStyle.Normal),
        Font(R.font.prompt_bold_italic, FontWeight.W700, FontStyle.Italic),
    )

/**
 * Built once at top level and shared by every composition. sectionTitle uses its own single-font
 * condensed family rather than mainFontFamily, so changing LocalMainFontFamily does not affect it.
 */
val bikeAppTextStyles =
    BikeAppTextStyles(
        title = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.W700,
            fontFamily = mainFontFamily,
            lineHeight = 26.sp,
        ),
        sectionTitle = TextStyle(
            fontSize = 15.sp,
            fontWeight = FontWeight.W600,
            fontFamily = FontFamily(Font(R.font.barlow_condensed_600)),
            letterSpacing = 0.01.sp,
        ),
        body = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.W400,
            fontFamily = mainFontFamily,
            lineHeight = 20.sp,
        ),
        toolbarTitle = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.W400,
            fontFamily = mainFontFamily,
            lineHeight = 28.sp,
        ),
        button = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = mainFontFamily,
            lineHeight = 20.sp,
        ),
    )

/**
 * Both dimensions and shapes use their default constructors and are created once at top level, so
 * every FlavorTheme call provides the same instances.
 */
val dimensions = BikeAppDimensions()

val shapes = BikeAppShapes()

/**
 * Call this around any content that reads the LocalBikeApp* locals. Those locals only carry the
 * values set here inside this call. Of the palette, only disabled and disabledText are fixed Color
 * constants, so unlike the other entries they do not change with resource qualifiers.
 */
@Composable
fun FlavorTheme(content: @Composable () -> Unit) {
    // colorResource reads the current configuration, so these colors follow resource qualifiers
    // and are rebuilt on recomposition. Surface and container both read R.color.background.
    val colors =
        BikeAppColors(
            primaryText = colorResource(R.color.primaryText),
            secondaryText = colorResource(R.color.secondaryText),
            tertiaryText = colorResource(R.color.tertiaryText),
            primaryTextInverse = colorResource(R.color.primaryTextInverse),
            secondaryTextInverse = colorResource(R.color.secondaryTextInverse),
            tertiaryTextInverse = colorResource(R.color.tertiaryTextInverse),
            primary = colorResource(R.color.primary),
            primaryDark = colorResource(R.color.primaryDark),
            tertiary = colorResource(R.color.tertiary),
            icon = colorResource(R.color.primaryIcon),
            interactiveIcon = colorResource(R.color.iconButton),
            surface = colorResource(R.color.background),
            container = colorResource(R.color.background),
            secondaryInteractive = colorResource(R.color.accentSecondary),
            cardSheet = colorResource(R.color.background_new),
            separator = colorResource(R.color.separator),
            accent = colorResource(R.color.accent),
            disabled = Color.LightGray,
            disabledText = Color.Gray,
        )
    // LocalSurfaceBackground follows container, so changing that color also moves the
    // provided background.
    val surfaceColor = colors.container

    // These locals are provided outside MaterialTheme, so they are already set while MaterialTheme
    // and its content compose. A FlavorTheme nested inside another one replaces all six values for
    // its own subtree.
    CompositionLocalProvider(
        LocalBikeAppColors provides colors,
        LocalMainFontFamily provides mainFontFamily,
        LocalBikeAppTextStyles provides bikeAppTextStyles,
        LocalBikeAppShapes provides shapes,
        LocalBikeAppDimensions provides dimensions,
        LocalSurfaceBackground provides surfaceColor,
    ) {
        // Only primary comes from the palette. Every other color slot in lightColorScheme, and all
        // of Typography(), keeps Material's default values. As a result, Material components that
        // do not read LocalBikeAppColors or LocalBikeAppTextStyles draw with baseline colors and
        // type rather than mainFontFamily.
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = colors.primary,
            ),
            typography = Typography(),
            content = content,
        )
    }
}
