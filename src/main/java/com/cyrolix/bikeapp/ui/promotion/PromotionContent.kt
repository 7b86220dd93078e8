/*
 * The Compose content of PromotionDialog. PromotionDialog builds variant 0 as the root, and
 * variant 0 builds variant 1 as the themed child. Variant 1 chooses between the full-screen and
 * popup screens from the promotion type. It reads both prices from the dialog's navigation args
 * and passes two remembered DismissAction callbacks.
 */
package com.cyrolix.bikeapp.ui.promotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import coil3.util.PromotionFullScreen
import coil3.util.PromotionPopupScreen
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SlappetoEol
import kotlin.time.Instant

// Variant 0 wraps the content in the app theme; any other variant renders the promotion screen
class PromotionContent(
    val promotionType: PromotionType,
    val validUntilTime: Instant,
    val dialog: PromotionDialog,
    val classId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        when (classId) {
            0 -> {
                // When the low two bits of changed equal 2, the caller reports unchanged input, so
                // shouldExecute may skip the group and reuse the last output through
                // skipToGroupEnd.
                if (impl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // The child lambda is remembered under a fixed key, so recomposition reuses
                    // the same variant 1 instance and does not create a new lambda.
                    FlavorTheme(rememberComposableLambda(-628216796, impl, PromotionContent(promotionType, validUntilTime, dialog, 1)), impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                if (impl.shouldExecute(changed and 3 != 2, changed and 1)) {
                    // Only SlappetoEol gets the full-screen layout; every other type, including
                    // unknown ones, gets the popup.
                    val equals = promotionType == SlappetoEol
                    if (equals) {
                        // Each branch has its own replace-group key, so switching the type never
                        // reuses the other branch's remembered callbacks.
                        impl.startReplaceGroup(-2033984888)
                        val originalPrice: String? = dialog.args.originalPrice
                        val currentPrice: String? = dialog.args.currentPrice
                        val changedInstance = impl.changedInstance(dialog)
                        // Each rememberedValue call reads the next slot in the group, so the two
                        // callbacks sit in two consecutive slots and must be read in this order on
                        // every pass.
                        var rememberedValue: Any? = impl.rememberedValue()
                        // A new DismissAction is stored only on first composition, when the slot
                        // is Empty, or when a different dialog instance arrives; otherwise the
                        // stored one is reused.
                        if (changedInstance || rememberedValue == Composer.Companion.Empty) {
                            rememberedValue = DismissAction(dialog, 0)
                            impl.updateRememberedValue(rememberedValue)
                        }
                        val changedInstance2 = impl.changedInstance(dialog)
                        var rememberedValue2: Any? = impl.rememberedValue()
                        if (changedInstance2 || rememberedValue2 == Composer.Companion.Empty) {
                            rememberedValue2 = DismissAction(dialog, 1)
                            impl.updateRememberedValue(rememberedValue2)
                        }
                        PromotionFullScreen(promotionType, validUntilTime, originalPrice, currentPrice, rememberedValue as Function0<Unit>, rememberedValue2 as Function0<Unit>, null, impl, 0)
                        // Closes the replace group opened above; the start and end calls must pair
                        // on every path, or the composer's group structure breaks.
                        impl.end(false)
                    } else {
                        // The popup branch mirrors the full-screen one with its own key and
                        // DismissAction variants 2 and 3.
                        impl.startReplaceGroup(-2033449177)
                        val originalPrice: String? = dialog.args.originalPrice
                        val currentPrice: String? = dialog.args.currentPrice
                        val changedInstance = impl.changedInstance(dialog)
                        var rememberedValue: Any? = impl.rememberedValue()
                        if (changedInstance || rememberedValue == Composer.Companion.Empty) {
                            rememberedValue = DismissAction(dialog, 2)
                            impl.updateRememberedValue(rememberedValue)
                        }
                        val changedInstance2 = impl.changedInstance(dialog)
                        var rememberedValue2: Any? = impl.rememberedValue()
                        if (changedInstance2 || rememberedValue2 == Composer.Companion.Empty) {
                            rememberedValue2 = DismissAction(dialog, 3)
                            impl.updateRememberedValue(rememberedValue2)
                        }
                        PromotionPopupScreen(promotionType, validUntilTime, originalPrice, currentPrice, rememberedValue as Function0<Unit>, rememberedValue2 as Function0<Unit>, null, impl, 0)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
