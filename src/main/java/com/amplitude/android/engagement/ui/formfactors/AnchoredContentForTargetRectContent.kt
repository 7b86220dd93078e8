/*
 * Wraps one call of AnchoredContentForTargetRect as a function of Composer and Int, holding every
 * other argument so the call can be run again later with whichever Composer is passed in.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Rect
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil.size.Dimension
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinPointerType

internal class AnchoredContentForTargetRectContent(private val nudge: Nudge, private val step: NudgeStep, private val pointerType: PinPointerType, private val targetRect: Rect?, private val onClose: () -> Unit, private val modifier: Modifier, private val stepIndex: Int, private val `$changed`: Int, private val `$default`: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // Only p1 is used and p2 is ignored; the stored $changed flags get their lowest bit set before
    // going through Updater.updateChangedFlags, while $default passes through unchanged.
    Dimension.AnchoredContentForTargetRect(nudge, step, pointerType, targetRect, onClose, modifier, stepIndex, p1, Updater.updateChangedFlags(`$changed` or 1), `$default`)
  }
}
