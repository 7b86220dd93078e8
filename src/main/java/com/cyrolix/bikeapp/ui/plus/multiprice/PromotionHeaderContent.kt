/*
 * Wraps a PromotionType, an end Instant and a modifier as a composable function value that renders
 * PromotionHeader with them when invoked.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import kotlin.time.Instant

class PromotionHeaderContent(
    val type: PromotionType,
    val endsAt: Instant,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        PromotionHeader(type = type, endsAt = endsAt, modifier = modifier)
    }
}
