package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Theme palette, in the constructor order of BikeAppColors.java (text colors first, disabled and
 * disabledText last). The Java copy is the compiled form of this data class: its long fields are
 * these Colors packed, which Kotlin callers read as Color.
 */
@Immutable
data class BikeAppColors(
    val primaryText: Color,
    val secondaryText: Color,
    val tertiaryText: Color,
    val primaryTextInverse: Color,
    val secondaryTextInverse: Color,
    val tertiaryTextInverse: Color,
    val primary: Color,
    val primaryDark: Color,
    val tertiary: Color,
    val icon: Color,
    val interactiveIcon: Color,
    val container: Color,
    val surface: Color,
    val accent: Color,
    val cardSheet: Color,
    val separator: Color,
    val secondaryInteractive: Color,
    val disabled: Color,
    val disabledText: Color,
)
