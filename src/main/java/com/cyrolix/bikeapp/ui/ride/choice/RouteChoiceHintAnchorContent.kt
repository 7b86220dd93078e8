/*
 * Wraps a card slot in a hint balloon anchor. When invoked with the slot's content, it looks up
 * the hint of presentation and resolves its message when there is one. It then wraps the content
 * as Box content and passes everything, with both hint callbacks, to
 * RouteChoicePagerKt.RouteChoiceHintBalloonAnchor. The two branches of variant behave alike and
 * differ only in their group keys, lambda key and wrapper variant.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt

import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryHint
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation

import org.slf4j.helpers.Util

/** Wraps card content in a hint balloon anchor showing the message of the presentation's hint. */
class RouteChoiceHintAnchorContent(
    presentation: RouteChoiceDiscoveryPresentation?,
    primaryHintCallback: Function1<*, *>,
    secondaryHintCallback: Function1<*, *>,
    variant: Byte,
) : (Function2<GapComposer, Int, Any?>, GapComposer, Int) -> Unit {
    @JvmField val variant: Byte = variant
    @JvmField val presentation: RouteChoiceDiscoveryPresentation? = presentation
    @JvmField val primaryHintCallback: Function1<*, *> = primaryHintCallback
    @JvmField val secondaryHintCallback: Function1<*, *> = secondaryHintCallback

    override fun invoke(content: Function2<GapComposer, Int, Any?>, composer: GapComposer, changed: Int) {
        var message: String? = null
        when (variant.toInt()) {
            0 -> {
                // When the two bits under mask 6 carry no change information for content, the
                // composer is asked directly: 2 marks content as the same instance as last time, 4
                // as a different one.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.changedInstance(content)) 2 else 4)
                }
                // The body may be skipped only when the flags masked by 0x13 equal 18; otherwise
                // it runs.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val anchorPresentation = this.presentation
                    val hint: RouteChoiceDiscoveryHint? = if (anchorPresentation != null) {
                        anchorPresentation.hint
                    } else {
                        null
                    }
                    // The two replace groups have different keys. Switching between having and not
                    // having a hint therefore replaces the group instead of reusing the slot that
                    // holds the string lookup.
                    if (hint == null) {
                        composer.startReplaceGroup(3652378)
                    } else {
                        composer.startReplaceGroup(3652379)
                        message = Util.stringResource(RouteChoicePagerKt.messageRes(hint), composer)
                    }
                    composer.end(false)
                    // Without a hint the balloon gets an empty message, while the presentation
                    // itself, possibly null, is still passed through.
                    val text = message ?: ""
                    // The content is wrapped so it can be placed as Box content, and it is kept
                    // across compositions under a fixed key.
                    val anchorContent = Expect_jvmKt.rememberComposableLambda(-298375940, composer,
                            BoxContentWrapper(content, 2))
                    // No modifier is passed here.
                    RouteChoicePagerKt.RouteChoiceHintBalloonAnchor(anchorPresentation, text, primaryHintCallback,
                            secondaryHintCallback, null, anchorContent, composer, 196608, 16)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same steps as the branch above, with its own group and lambda keys.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or (if (!composer.changedInstance(content)) 2 else 4)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val anchorPresentation = this.presentation
                    val hint: RouteChoiceDiscoveryHint? = if (anchorPresentation != null) {
                        anchorPresentation.hint
                    } else {
                        null
                    }
                    if (hint == null) {
                        composer.startReplaceGroup(-973104037)
                    } else {
                        composer.startReplaceGroup(-973104036)
                        message = Util.stringResource(RouteChoicePagerKt.messageRes(hint), composer)
                    }
                    composer.end(false)
                    val text = message ?: ""
                    val anchorContent = Expect_jvmKt.rememberComposableLambda(52933467, composer,
                            BoxContentWrapper(content, 0))
                    RouteChoicePagerKt.RouteChoiceHintBalloonAnchor(anchorPresentation, text, primaryHintCallback,
                            secondaryHintCallback, null, anchorContent, composer, 196608, 16)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
