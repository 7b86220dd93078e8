/*
 * Defines the theme palette as Color constants parsed from hex strings, in light and dark
 * variants, plus semantic names that alias the base colors. toColor does the parsing. A malformed
 * string throws while this file's properties are initialized.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * White must come first, because Transparent and BackgroundPrimary copy it and top-level
 * properties initialize in declaration order.
 */
internal val White = "#FFFFFF".toColor()

// Spec group: neutral -------------------------------------
internal val Transparent = White.copy(alpha = 0f)

// Spec group: primary -------------------------------------
internal val Primary = "#7856FF".toColor()

// Spec group: border -------------------------------------
internal val Border = "#E2E2E2".toColor()

// Spec group: content -------------------------------------
internal val ContentPrimary = "#373530".toColor()
/**
 * These are reused below as ContentSecondary and ContentSecondaryDark.
 */
internal val Secondary = "#7D7C78".toColor()
internal val SecondaryDark = "#A7A7A7".toColor()
/**
 * Compose alpha runs from 0 to 1, so 24% is written as 0.24f.
 */
private val primary24: Color = Primary.copy(alpha = 0.24f)

// Spec group: active -------------------------------------
internal val ActiveBackground: Color = Primary.copy(alpha = 0.10f)

// Spec group: background -------------------------------------
internal val BackgroundPrimary = White
internal val BackgroundPrimaryDark = "#1E1E1E".toColor()
internal val BackgroundSecondary = "#F7F7F7".toColor()
internal val BackgroundSecondaryDark = "#0F0F0F".toColor()

// Semantic ---------------------------------------------------------

// Spec group: disabled -------------------------------------
internal val BackgroundDisabled = BackgroundSecondary
/**
 * This has the same value as BackgroundSecondaryDark but is parsed separately.
 */
internal val BackgroundDisabledDark = "#0F0F0F".toColor()
internal val BorderDisabled = "#E8E8E8".toColor()
internal val BorderDisabledDark = "#363636".toColor()

// Spec group: border -------------------------------------
internal val BorderDark = "#3B3B3B".toColor()

// Spec group: content -------------------------------------
internal val ContentPrimaryDark = BackgroundPrimary
internal val ContentSecondary = Secondary
internal val ContentSecondaryDark = SecondaryDark
/**
 * Disabled text is lighter than ContentSecondary in light mode and darker than it in dark mode.
 */
internal val ContentDisabled = "#C0C0C0".toColor()
internal val ContentDisabledDark = "#565656".toColor()
internal val ContentLink = Primary
internal val ContentLinkVisited = "#6045CC".toColor()
internal val ContentHighlight = "#F0E9BB".toColor()

// Spec group: survey -------------------------------------
internal val SurveyStarColor = "#FFD700".toColor()

// Parses #RGB, #RGBA, #RRGGBB or #RRGGBBAA; the leading '#' is optional
internal fun String.toColor(): Color {
    // Only one leading '#' is removed, so an empty string or "#" reaches the else branch with
    // length 0.
    val hex = if (startsWith("#")) substring(1) else this
    return when (hex.length) {
        // Each digit is doubled: "F0A" gives FF, 00 and AA, which is red 255, green 0, blue 170,
        // with alpha fixed at 255.
        3 -> Color(
            hex.substring(0, 1).repeat(2).toInt(16),
            hex.substring(1, 2).repeat(2).toInt(16),
            hex.substring(2, 3).repeat(2).toInt(16),
            255
        )
        // The fourth digit is alpha, doubled the same way.
        4 -> Color(
            hex.substring(0, 1).repeat(2).toInt(16),
            hex.substring(1, 2).repeat(2).toInt(16),
            hex.substring(2, 3).repeat(2).toInt(16),
            hex.substring(3, 4).repeat(2).toInt(16)
        )
        // "7856FF" gives red 0x78 = 120, green 0x56 = 86, blue 0xFF = 255.
        6 -> Color(
            hex.substring(0, 2).toInt(16),
            hex.substring(2, 4).toInt(16),
            hex.substring(4, 6).toInt(16),
            255
        )
        // Alpha is the last pair, so the order is RRGGBBAA, not Android's AARRGGBB. Non-hex digits
        // make toInt(16) throw NumberFormatException.
        8 -> Color(
            hex.substring(0, 2).toInt(16),
            hex.substring(2, 4).toInt(16),
            hex.substring(4, 6).toInt(16),
            hex.substring(6, 8).toInt(16)
        )
        else -> throw IllegalArgumentException("Invalid color format. Use #RGB, #RGBA, #RRGGBB, or #RRGGBBAA.")
    }
}
