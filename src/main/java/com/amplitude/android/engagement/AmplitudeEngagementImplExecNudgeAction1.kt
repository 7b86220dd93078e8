/*
 * Zero-argument function that either returns an execNudgeAction log message or builds a numeric
 * survey response from a rating block and passes it to a callback.
 */
package com.amplitude.android.engagement

import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponseNumber

internal class AmplitudeEngagementImplExecNudgeAction1(
  private val variantId: Int,
  private val action: Any?,
  private val meta: Any?,
  private val classId: Int
) : () -> Any? {

  /**
   * Selects case 0, the log message built from the variant, action and button meta.
   */
  constructor(variantId: Int, action: Action, meta: ButtonMeta) : this(variantId, action, meta, 0)

  /**
   * Selects case 1; the callback goes into the action slot and the block into the meta slot, and
   * invoke casts them back.
   */
  constructor(function: (SurveyResponseNumber) -> Unit, block: SurveyRatingBlock, variantId: Int) : this(variantId, function, block, 1)

  override fun invoke(): Any? {
    return when (classId) {
      0 -> "AmplitudeEngagement.sdk[internal]#execNudgeAction(variantId=${variantId}, action=${action}, meta=${meta})"
      else -> {
        val block = meta as SurveyRatingBlock
        // The response takes the block's uuid, the variant id and the block's meta options; the
        // callback's Unit is what invoke returns.
        val surveyResponse = SurveyResponseNumber(
          block.uuid,
          variantId,
          block.meta.options
        )
        (action as (SurveyResponseNumber) -> Unit).invoke(surveyResponse)
      }
    }
  }
}
