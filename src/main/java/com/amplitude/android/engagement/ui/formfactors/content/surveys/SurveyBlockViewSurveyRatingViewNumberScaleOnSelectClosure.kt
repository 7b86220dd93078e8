/*
 * Turns a number picked on a rating scale into a survey response and reports it through
 * onResponseChanged. The response carries the block's uuid and meta options.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseNPS
import com.amplitude.android.engagement.types.SurveyResponseNumber
import kotlin.jvm.internal.Lambda

class SurveyBlockViewSurveyRatingViewNumberScaleOnSelectClosure(
    private val onResponseChanged: (SurveyResponse) -> Unit,
    private val isNPS: Boolean,
    private val block: SurveyRatingBlock
    ) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(rating: Int) {
        var value: SurveyResponse
        // isNPS is fixed when the handler is built, so every rating from one instance produces the
        // same response type. For example, with isNPS true, picking 9 reports
        // SurveyResponseNPS(block.uuid, 9, options).
        if (isNPS) {
            value = SurveyResponseNPS(block.uuid, rating, block.meta.options)
        } else {
            value = SurveyResponseNumber(block.uuid, rating, block.meta.options)
        }
        onResponseChanged(value)
    }
}
