/*
 * Mirrors the plain text row but shows PromotionTimerText, fed the end Instant, in place of static
 * text. The icon size and gap are the same, so the timer text also begins 56 dp after the icon's
 * start. Like the text row, it adds no container and must be invoked inside the Row whose scope it
 * holds.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.time.Instant

class PromotionTimerRow(
    @DrawableRes val iconRes: Int,
    @StringRes  val textRes: Int,
    val endsAt: Instant,
    // Scope of the enclosing row, needed for vertical alignment of the timer text
    private val rowScope: RowScope,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        Image(painterResource(iconRes), null, Modifier.size(48.dp))
        Spacer(Modifier.width(8.dp))
        // No timer state is kept in this class; textRes and endsAt pass through unchanged to
        // PromotionTimerText.
        PromotionTimerText(
            textRes     = textRes,
            endsAt      = endsAt,
            modifier    = with(rowScope) { Modifier.align(Alignment.CenterVertically) },
        )
    }
}
