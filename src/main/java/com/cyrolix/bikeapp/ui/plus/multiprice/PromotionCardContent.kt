/*
 * Packages an icon resource, a text resource and a modifier as a composable function value, so
 * this card can go wherever a @Composable () -> Unit is expected.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PromotionCardContent(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    /**
     * Every call forwards the three stored values unchanged to PromotionCard.
     */
    @Composable override fun invoke() {
        PromotionCard(
            iconRes = iconRes,
            textRes = textRes,
            modifier = modifier,
        )
    }
}
