/*
 * Holds the offsets, blur, spread and color of a CSS-style box shadow, with preset values and a
 * regex for parsing shadow strings.
 */
package com.amplitude.android.engagement.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Parameters of a CSS-style box shadow
data class CSSShadow(
    val offsetX: Dp,
    val offsetY: Dp,
    val blurRadius: Dp,
    val spreadRadius: Dp,
    val color: Color
) {
    companion object {
        /**
         * All lengths are zero, but the color still carries black at 8% alpha.
         */
        val none = CSSShadow(0.dp, 0.dp, 0.dp, 0.dp, Color.Black.copy(alpha = 0.08f))

        val defaultLight = CSSShadow(0.dp, 1.dp, 3.dp, 0.dp, Color.Black.copy(alpha = 0.08f))

        /**
         * Holds the same values as defaultLight.
         */
        val defaultDark = CSSShadow(0.dp, 1.dp, 3.dp, 0.dp, Color.Black.copy(alpha = 0.08f))

        // Three or four lengths, each with an optional unit
        val cssShadowRegex = """(-?\d+(?:\.\d+)?)(px|dp|rem|em)?\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?(?:\s+(-?\d+(?:\.\d+)?)(px|dp|rem|em)?)?""".toRegex()
    }
}
