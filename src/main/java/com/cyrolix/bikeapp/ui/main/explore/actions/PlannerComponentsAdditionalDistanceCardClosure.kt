/*
 * Draws the additional-distance card inside a column. The header gets a checkbox callback that is
 * remembered across recompositions, and the body is shown through AnimatedVisibility, driven by
 * additionalDistanceEnabled. invoke first settles the scope's change bits and then either skips
 * the group or does three things: remembers the callback, builds the header, and passes twelve
 * captured values into the body lambda.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CheckboxCheckboxClosure2x1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.room.Room
import androidx.transition.ViewGroupUtils
import com.airbnb.lottie.L
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import kotlin.jvm.internal.Lambda
import tech.bralafen.navigation.android.utils.DistanceUnits

/**
 * onCardEnabled and additionalDistanceEnabled feed the header's remembered callback. isRoundTrip
 * and hasAdditionalDistanceSlider feed both the header and the body lambdas. The remaining fields
 * go only to the body.
 */
class PlannerComponentsAdditionalDistanceCardClosure(
    val additionalDistanceEnabled: Boolean,
    val onCardEnabled: (Boolean) -> Unit,
    val isRoundTrip: Boolean,
    val hasAdditionalDistanceSlider: Boolean,
    val isDistanceHintVisible: Boolean,
    val onDismissDistanceHint: () -> Unit,
    val additionalDistance: Float,
    val fixedValues: List<Float>,
    val onPlusBannerClick: () -> Unit,
    val distanceTicks: Float,
    val maxValue: Float,
    val distanceUnits: DistanceUnits,
    val valueFrom: Float,
    val onAdditionalDistanceSelected: (Float) -> Unit
) : Lambda<Unit>(3), (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        var flags = changed

        // Record whether the column scope changed so the group can be skipped
        if ((flags and 14) == 0) {
            // When the low three bits are still zero, the caller left the scope's state unknown,
            // so it is compared here: 4 if it changed, 2 if it is the same. Example: changed = 16
            // with an unchanged scope gives 18.
            flags = flags or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
        }

        // Masking with 91 keeps bits 0, 1, 3, 4 and 6. Only 18 (scope same, plus 16) with a
        // skipping composer skips the body. A changed scope gives 20, which masks to 16, so the
        // body runs.
        if ((flags and 91) == 18 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val impl = composer as ComposerImpl
            impl.startReplaceableGroup(1729374833)
            val onCardEnabled = onCardEnabled
            val enabled = additionalDistanceEnabled
            // The callback is rebuilt only when onCardEnabled or the enabled flag differs from the
            // last composition, or when nothing is stored yet. Otherwise the header receives the
            // same instance.
            val changedRemember = impl.changed(onCardEnabled) or impl.changed(enabled)
            var rememberedValue = impl.rememberedValue()
            if (changedRemember || rememberedValue == Composer.Empty) {
                rememberedValue = CheckboxCheckboxClosure2x1(onCardEnabled, enabled, 3)
                impl.updateRememberedValue(rememberedValue)
            }
            // Closes the replaceable group opened above. Start and end must stay paired around the
            // remember block.
            impl.end(false)

            // The header gets the enabled flag, the remembered callback, a lambda built from
            // isRoundTrip and hasAdditionalDistanceSlider, and a shared singleton lambda. Its
            // padding is the horizontal value from LocalBikeAppDimensions plus 8 dp above and
            // below.
            ViewGroupUtils.ExpandableCardHeader(
                additionalDistanceEnabled,
                rememberedValue as () -> Unit,
                Room.composableLambda(impl, 1148459557, PlannerComponentsAdditionalDistanceCardClosure1x2(0, isRoundTrip, hasAdditionalDistanceSlider)),
                `ComposableSingletons$PlannerComponentsKt`.lambda_1,
                Modifier.padding(horizontal = impl.consume(LocalBikeAppDimensions).paddingHorizontal)
                    .padding(top = 8.dp)
                    .padding(bottom = 8.dp),
                impl,
                3456,
                0
            )

            // The body's visibility follows additionalDistanceEnabled, so unchecking the header
            // hides it. The scope's change bits (flags and 14) are forwarded inside the flag word.
            L.AnimatedVisibility(
                scope,
                additionalDistanceEnabled,
                null,
                null,
                null,
                null,
                Room.composableLambda(
                    impl,
                    1074268277,
                    PlannerComponentsAdditionalDistanceCardClosure1x3(
                        isDistanceHintVisible, isRoundTrip,
                        onDismissDistanceHint, hasAdditionalDistanceSlider, additionalDistance, fixedValues,
                        onPlusBannerClick, distanceTicks, maxValue, distanceUnits, valueFrom, onAdditionalDistanceSelected
                    )
                ),
                impl, flags and 14 or 1572864, 30
            )
        }
    }
}
