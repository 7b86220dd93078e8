/*
 * Composes one of three nudge views for the captured nudge, step, step index and close callback
 * whenever Compose calls this two-argument lambda with a Composer. The `$r8$classId` given at
 * construction stays fixed, so every call of one instance renders the same view, and each call
 * passes the saved `$$changed` flags along after adjusting them.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

import coil.decode.`ImageSource$Metadata`
import coil.size.Dimension
import coil.util._Collections

import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.`NudgeViewManager$dispose$1`

import kotlin.jvm.internal.Lambda

/**
 * Recomposition lambda; `$r8$classId` picks the view: 0 and 2 pin, 1 modal, any other value popover.
 */
class `PinViewKt$PinView$3`(
    @JvmField val `$nudge`: Nudge,
    @JvmField val `$step`: NudgeStep,
    @JvmField val `$stepIndex`: Int,
    @JvmField val `$onClose`: `NudgeViewManager$dispose$1`,
    @JvmField val `$$changed`: Int,
    @JvmField val `$r8$classId`: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /** Same as the primary constructor; the flag only tells the overloads apart and is not read. */
  constructor(
      nudge: Nudge,
      step: NudgeStep,
      stepIndex: Int,
      onClose: `NudgeViewManager$dispose$1`,
      changed: Int,
      classId: Int,
      flag: Boolean,
  ) : this(nudge, step, stepIndex, onClose, changed, classId)

  /**
   * p1 must be a Composer and p2 is ignored. Every branch ORs 1 into `$$changed` before
   * Updater.updateChangedFlags sees it, so with `$$changed` = 4 the input to updateChangedFlags is
   * 5.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (`$r8$classId`) {
      0 -> {
        val composer = p1 as Composer
        val updateChangedFlags = Updater.updateChangedFlags(`$$changed` or 1)
        Dimension.PinView(`$nudge`, `$step`, `$stepIndex`, `$onClose`, composer, updateChangedFlags)
      }
      1 -> {
        val composer = p1 as Composer
        val updateChangedFlags = Updater.updateChangedFlags(`$$changed` or 1)
        `ImageSource$Metadata`.ModalView(`$nudge`, `$step`, `$stepIndex`, `$onClose`, composer, updateChangedFlags)
      }
      // This branch is identical to branch 0, so ids 0 and 2 produce the same output.
      2 -> {
        val composer = p1 as Composer
        val updateChangedFlags = Updater.updateChangedFlags(`$$changed` or 1)
        Dimension.PinView(`$nudge`, `$step`, `$stepIndex`, `$onClose`, composer, updateChangedFlags)
      }
      else -> {
        val composer = p1 as Composer
        val updateChangedFlags = Updater.updateChangedFlags(`$$changed` or 1)
        _Collections.PopoverView(`$nudge`, `$step`, `$stepIndex`, `$onClose`, composer, updateChangedFlags)
      }
    }
    // Returns Unit in every branch, so callers get no result from the view.
    return Unit
  }
}
