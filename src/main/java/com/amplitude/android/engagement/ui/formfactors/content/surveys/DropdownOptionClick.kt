/*
 * Handles a tap on one dropdown option. It closes the menu first, then reports a new
 * SurveyResponseSelect carrying the option's original index and label, and finally shows the
 * other-text field only if the tapped option is the other option.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.MutableState
import androidx.room.Room

import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseSelect

class DropdownOptionClick(
    val option: SurveyListOption,
    val surveyResponse: SurveyResponseSelect?,
    val block: SurveyListBlock,
    val onResponseChanged: (SurveyResponseSelect) -> Unit,
    val originalIndex: Int,
    val expanded: MutableState<Boolean>,
    val showOtherTextField: MutableState<Boolean>,
) : Function0<Unit> {
    override operator fun invoke() {
        expanded.value = false
        val otherResponse =
            if (option.isOther) {
                // The previously typed other text is kept only for the other option and is null
                // when there is no current response, so picking a normal option drops any typed
                // text.
                surveyResponse?.let { Room.getSelectValue(it, block.uuid) }?.otherText
            } else {
                null
            }

        onResponseChanged(
            SurveyResponseSelect(
                originalIndex,
                block.uuid,
                option.label,
                otherResponse,
            ),
        )

        showOtherTextField.value = option.isOther
    }
}
