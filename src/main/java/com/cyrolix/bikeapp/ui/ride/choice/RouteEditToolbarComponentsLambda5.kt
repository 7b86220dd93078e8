/*
 * Draws one round icon button: a 44-unit circle with a one-unit border in the theme's separator
 * colour, filled with backgroundColor and clipped to the circle. It responds to clicks only when
 * enabled, and the icon is inset by the padding value. The icon is tinted with the surface's
 * interactive icon colour when enabled and with the theme's disabled colour otherwise.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.Image
import androidx.compose.foundation.background_bw27NRU
import androidx.compose.foundation.border_xT4_qwU
import androidx.compose.foundation.clickable_oSLSa3U
import androidx.compose.foundation.layout.padding_3ABfNKs
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendModeColorFilter
import coil.size.Dimension
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.interactiveIconColorForSurface

class RouteEditToolbarComponentsLambda5(
    val iconRes: Int,
    val baseModifier: Modifier,
    val backgroundColor: Long,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val padding: Float,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val shouldCompose = (changed and 3) != 2
        val forceCompose = changed and 1
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(shouldCompose, forceCompose)) {
            val painter = Dimension.painterResource(iconRes, impl, 0)
            val sized = size_3ABfNKs(baseModifier, 44.0f)
            val separator = impl.consume(LocalBikeAppColors).separator
            val shape = CircleShape
            // Border and background are applied to the sized modifier before the clip, so all
            // three follow the same circle outline.
            val clipped = clip(background_bw27NRU(border_xT4_qwU(1.0f, separator, sized, shape), backgroundColor, shape), shape)
            // Padding comes after clickable, so the whole 44-unit circle takes touches while only
            // the icon shrinks. With padding 4, the icon gets 44 − 2 × 4 = 36 units.
            val padded = padding_3ABfNKs(clickable_oSLSa3U(clipped, enabled, null, null, onClick), padding)
            val iconColor: Long
            if (enabled) {
                impl.startReplaceGroup(-683563648)
                iconColor = interactiveIconColorForSurface(impl)
            } else {
                impl.startReplaceGroup(-683561816)
                iconColor = impl.consume(LocalBikeAppColors).disabled
            }
            impl.end(false)
            // Blend mode 5 tints the icon (SrcIn)
            Image(painter, null, padded, null, null, 0.0f, BlendModeColorFilter(iconColor, 5), impl, 8, 56)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
