/*
 * Holds an icon, a text resource, an end Instant and a modifier as a composable function value;
 * invoking it renders PromotionCard with all four.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.time.Instant

class PromotionCardWithTimer(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
    val endsAt: Instant,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        // Only immutable values are stored here, so any countdown toward endsAt is handled by
        // PromotionCard, not this class.
        PromotionCard(
            iconRes  = iconRes,
            textRes  = textRes,
            endsAt   = endsAt,
            modifier = modifier,
        )
    }
}
