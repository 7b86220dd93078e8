package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Sizing, colors and shadow of a form control.
 */
internal data class FormControlTheme(
    val height: Float = 32f,
    val width: Float? = null,
    val padding: Float = 8f,
    val cornerRadius: Float = 6f,
    val backgroundColor: Color,
    val borderColor: Color,
    val contentColor: Color,
    val fontWeight: Int = 600,
    val shadow: CSSShadow = CSSShadow.none,
    val placeholderColor: Color? = null,
    val baseAccent: Color? = null,
    val activeBackgroundColor: Color? = null,
    val nudgeRatingStarColor: Color? = null,
    val nudgeRatingStarColorSelected: Color? = null,
    val layoutCornerRadius: Float? = null,
    val heightSmall: Float? = null,
)
