/*
 * Bundles a PromotionType, an end Instant and a modifier into a composable function value;
 * invoking it calls PromotionHeaderCard with exactly those values.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import kotlin.time.Instant

class PromotionHeaderCardContent(
    val type: PromotionType,
    val endsAt: Instant,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        PromotionHeaderCard(type = type, endsAt = endsAt, modifier = modifier)
    }
}
