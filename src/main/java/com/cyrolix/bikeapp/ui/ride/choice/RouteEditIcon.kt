/*
 * Draws one circular icon button from the parameters it captured, when the composer invokes it.
 * The caller's modifier is sized to 44, given a 1-wide border in the theme separator colour,
 * filled with the background colour and clipped to a circle. It is then made clickable according
 * to enabled and padded. The icon is tinted with the interactive colour when enabled and with the
 * theme's disabled colour otherwise.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.room.util.StringUtil

import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt

class RouteEditIcon(
    private val `$iconRes`: Int,
    private val `$modifier`: Modifier,
    private val `$background`: Long,
    private val `$enabled`: Boolean,
    private val `$onClick`: () -> Unit,
    private val `$padding`: Float,
) : Function2<GapComposer, Int, Unit> {

    override fun invoke(
        composer: GapComposer,
        changed: Int,
    ) {
        // When shouldExecute reports nothing to redo, the whole body is skipped through
        // skipToGroupEnd and the previous output stays.
        if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            val painterResource: Painter = StringUtil.painterResource(`$iconRes`, 0, composer)
            val size: Modifier = SizeKt.size_3ABfNKs(`$modifier`, 44.0f)
            val local: StaticProvidableCompositionLocal<*> = CoreThemeKt.LocalBikeAppColors
            // The border colour always comes from the theme separator, whatever background is
            // passed in.
            val outlineVariant: Long = (composer.consume(local) as BikeAppColors).separator
            val circleShape: RoundedCornerShape = RoundedCornerShapeKt.CircleShape
            val clip: Modifier = BlurKt.clip(
                ImageKt.background_bw27NRU(
                    ImageKt.border_xT4_qwU(1.0f, outlineVariant, size, circleShape),
                    `$background`,
                    circleShape
                ), circleShape
            )
            // Padding is applied after clickable, so it insets the icon inside the circle without
            // shrinking the clickable area.
            val padding: Modifier = OffsetKt.padding_3ABfNKs(
                ImageKt.`clickable_oSLSa3U$default`(clip, `$enabled`, null, null, `$onClick`, 14),
                `$padding`
            )
            // Each branch opens a replace group with its own key so the composer can tell which
            // branch ran last time; the single end(false) below closes whichever one was opened.
            val interactiveIconColorForSurface: Long
            if (`$enabled`) {
                composer.startReplaceGroup(-683563648)
                interactiveIconColorForSurface = CoreThemeKt.interactiveIconColorForSurface(composer)
            } else {
                composer.startReplaceGroup(-683561816)
                interactiveIconColorForSurface = (composer.consume(local) as BikeAppColors).disabled
            }
            composer.end(false)
            // The tint is applied through a BlendModeColorFilter, so the same drawable serves both
            // the enabled and disabled looks.
            ImageKt.Image(
                painterResource,
                null,
                padding,
                null,
                null,
                0.0f,
                BlendModeColorFilter(5, interactiveIconColorForSurface),
                composer,
                8,
                56
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
