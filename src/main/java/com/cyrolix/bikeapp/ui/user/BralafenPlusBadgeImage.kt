/*
 * Draws the plus badge as a composable body, where invoke() either skips or passes the result of
 * L.painterResource for the bralafen_plus_badge drawable to Image, filling the available size with
 * 2 padding.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

import com.airbnb.lottie.L
import com.cyrolix.bikeapp.R

object BralafenPlusBadgeImage : Function3<String, Composer, Int, Unit> {
    override fun invoke(it: String, composer: Composer, changed: Int) {
        // When the masked change flags equal 16 and the composer reports skipping, the group is
        // skipped and nothing is redrawn.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            ImageKt.Image(
                L.painterResource(R.drawable.bralafen_plus_badge, composer, 0),
                null,
                OffsetKt.padding_3ABfNKs(SizeKt.FillWholeMaxSize, 2f),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
        }
    }
}
