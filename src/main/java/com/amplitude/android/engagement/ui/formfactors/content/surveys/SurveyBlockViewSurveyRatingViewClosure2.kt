/*
 * Holds the arguments of a SurveyRatingView call so that the composer can call it again. The
 * stored flags have their lowest bit set and are passed through Updater.updateChangedFlags. The
 * changed value given to invoke is not used.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import kotlin.jvm.internal.Lambda

class SurveyBlockViewSurveyRatingViewClosure2(
    private val block: SurveyRatingBlock,
    private val surveyResponse: SurveyResponse?,
    private val onResponseChanged: (SurveyResponse) -> Unit,
    private val changedFlags: Int,
    private val classId: Int
    ) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Both classId branches make the same SurveyRatingView call with the same stored
        // arguments.
        when (classId) {
            0 -> SurveyRatingView(block, surveyResponse, onResponseChanged, composer, Updater.updateChangedFlags(changedFlags or 1))
            else -> SurveyRatingView(block, surveyResponse, onResponseChanged, composer, Updater.updateChangedFlags(changedFlags or 1))
        }
    }
}
