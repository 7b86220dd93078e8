/*
 * Function object that can serve as composable content; invoking it renders TooltipView for the
 * stored nudge and step.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.Composer

import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep

private class TooltipViewContent(
    private val nudge: Nudge,
    private val step: NudgeStep
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        TooltipView(
            nudge = nudge,
            step = step
        )
    }
}
