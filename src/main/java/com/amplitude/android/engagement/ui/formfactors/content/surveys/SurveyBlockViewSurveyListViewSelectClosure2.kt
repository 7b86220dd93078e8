/*
 * Holds the arguments of a survey list composable so that the composer can call it again. When
 * invoked, it calls SurveyListViewSelect or SurveyListViewDropdown with the stored values. The
 * changed value passed to invoke is not used. Instead, the stored flags have their lowest bit set
 * and go through Updater.updateChangedFlags.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseSelect
import kotlin.jvm.internal.Lambda

class SurveyBlockViewSurveyListViewSelectClosure2(
    private val block: SurveyListBlock,
    private val displayedOptions: List<SurveyListOption>,
    private val surveyResponse: SurveyResponseSelect?,
    private val onResponseChanged: (SurveyResponse) -> Unit,
    private val changedFlags: Int,
    private val classId: Int
    ) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // classId picks which list composable this shared restart lambda re-invokes
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            // Only 0 picks the select-style list. Any other classId value, not just 1, falls
            // through to the dropdown.
            0 -> SurveyListViewSelect(block, displayedOptions, surveyResponse, onResponseChanged, composer, Updater.updateChangedFlags(
                    changedFlags or 1))
            else -> SurveyListViewDropdown(block, displayedOptions, surveyResponse, onResponseChanged, composer, Updater.updateChangedFlags(
                    changedFlags or 1))
        }
    }
}
