/*
 * Handles a tap on a nudge button. A disabled button only shows a short toast with the stored
 * message. Otherwise the captured button action goes to the engagement object, together with the
 * current nudge's variant id and the button block's metadata. Click actions are first checked
 * against AnchorActionRegistry for a handler keyed by their value.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import android.content.Context
import android.widget.Toast
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ClickAction
import com.amplitude.android.engagement.types.StepForwardAction
import com.amplitude.android.engagement.ui.anchoring.AnchorActionRegistry

internal class NudgeLayoutComponentsActionsClosure3x1x2x1(
    private val isDisabled: Boolean,
    private val context: Context,
    private val message: String,
    private val buttonAction: Action,
    private val block: ButtonBlock,
    private val engagement: AmplitudeEngagementImpl,
    private val components: NudgeLayoutComponents
): (Action) -> Unit {
    override fun invoke(action: Action) {
        val meta = block.meta
        val variant = components.nudge
        // Returns before any action is dispatched, so a disabled button never reaches
        // execNudgeAction.
        if (isDisabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            return
        }

        when (buttonAction) {
            is ClickAction -> {
                val actionRef = buttonAction.value
                // A handler registered for this value runs instead, then the nudge steps forward
                val handler = AnchorActionRegistry.actions[actionRef]
                // A found handler runs first, and only then is the nudge told to step forward, so
                // the click action itself is not executed.
                if (handler != null) {
                    handler.invoke()
                    engagement.execNudgeAction(variant.variantId, StepForwardAction(), meta)
                } else {
                    // With no registered handler, the click action is passed on unchanged.
                    engagement.execNudgeAction(variant.variantId, buttonAction, meta)
                }
            }
            else -> {
                // Every action that is not a ClickAction goes straight to execNudgeAction, with no
                // registry lookup.
                engagement.execNudgeAction(variant.variantId, buttonAction, meta)
            }
        }
    }
}
