/*
 * Renders the paywall's current state as Compose UI: a loading box while the paywall is prepared,
 * launched or awaiting activation, and a tinted sad icon, a message and retry and close buttons
 * when a stage has failed. The class acts as a three-argument function whose invoke picks one of
 * two composable lambdas by classId: the card variant wraps the plain state content in a
 * full-width SurfaceCard. The state and both callbacks are fixed at construction, so an instance
 * only ever shows the state it was built with.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LoadingBox
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.SurfaceCard

class RevenueCatPaywallStateContent(
    val state: RevenueCatPaywallState,
    val onRetry: () -> Unit,
    val onClose: () -> Unit,
    val classId: Byte,
) : Function3<Any?, Any?, Any?, Unit> {

    // Composable lambdas are invoked with the scope, the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // The chosen lambda is cast to an untyped Function3 and gets the scope, composer and
        // change flags unchanged; classId 0 selects the card, and any other value selects the bare
        // content.
        when (classId.toInt()) {
            0 -> (cardContent as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
            else -> (stateContent as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
        }
    }

    /**
     * stateContent is read only when this lambda runs, not when the property initialises, so its
     * later declaration does not leave the card with a null body.
     */
    val cardContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        SurfaceCard(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = stateContent,
        )
    }

    private val stateContent: @Composable ColumnScope.() -> Unit = {
        when (state) {
            // These three states share the generic loading text, so the screen looks the same from
            // preparation until the purchase result arrives.
            RevenueCatPaywallState.Preparing,
            is RevenueCatPaywallState.ReadyToLaunch,
            RevenueCatPaywallState.AwaitingResult -> {
                LoadingBox(text = stringResource(R.string.revenuecat_paywall_loading))
            }
            // Activation gets its own waiting text because it can last up to the view model's 30 s
            // timeout.
            RevenueCatPaywallState.Activating -> {
                LoadingBox(text = stringResource(R.string.revenuecat_paywall_waiting_activation))
            }
            is RevenueCatPaywallState.Failed -> {
                // The message is chosen by ordinal: the first declared stage shows the unavailable
                // text, the second shows the purchase timeout text, and any further stage throws.
                val resId = when (state.stage.ordinal) {
                    0 -> R.string.revenuecat_paywall_unavailable
                    1 -> R.string.revenuecat_paywall_purchase_timeout
                    else -> throw NoWhenBranchMatchedException()
                }
                // The icon is decorative, so it has no content description, and it is tinted with
                // the theme's icon colour.
                Image(
                    painterResource(R.drawable.emoticon_sad_64),
                    null,
                    Modifier.size(64.dp),
                    colorFilter = ColorFilter.tint(LocalBikeAppColors.current.icon),
                )
                Spacer(Modifier.height(16.dp))
                Text(stringResource(resId), textAlign = TextAlign.Center)
                Spacer(Modifier.height(16.dp))
                // An IntrinsicSize.Min height with fillMaxHeight on each button makes both buttons
                // as tall as the taller one, for example when one label wraps, and weight 1f
                // splits the width equally after the 12 dp gap.
                Row(
                    Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ColorButton(
                        onRetry,
                        stringResource(R.string.error_try_again),
                        Modifier.weight(1f).fillMaxHeight(),
                    )
                    OutlineButton(
                        onClose,
                        stringResource(R.string.close),
                        Modifier.weight(1f).fillMaxHeight(),
                    )
                }
            }
            // Finished draws nothing, so a card built for this state stays empty.
            RevenueCatPaywallState.Finished -> {
            }
        }
    }
}
