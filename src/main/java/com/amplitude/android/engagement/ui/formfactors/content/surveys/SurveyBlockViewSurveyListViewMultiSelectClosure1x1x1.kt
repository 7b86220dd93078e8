/*
 * Toggles one option in a multi-select response. A check appends the option's original index and
 * label, an uncheck removes them, and the rebuilt SurveyResponseMultiSelect goes to
 * onResponseChanged with null as its last field.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseMultiSelect

class SurveyBlockViewSurveyListViewMultiSelectClosure1x1x1(
    val selectedOptionsIndices: List<Int>,
    val originalIndex: Int,
    val selectedOptionsLabels: List<String?>,
    val option: SurveyListOption,
    val onResponseChanged: (SurveyResponseMultiSelect) -> Unit,
    val block: SurveyListBlock,
) : Function1<Boolean, Unit> {
    override operator fun invoke(isSelected: Boolean) {
        val updatedIndices =
            if (isSelected) {
                // List plus appends without looking for an existing entry, while minus drops only
                // the first equal element; for example, [2, 5] with index 5 unchecked gives [2].
                selectedOptionsIndices + originalIndex
            } else {
                selectedOptionsIndices - originalIndex
            }

        val updatedOptions =
            if (isSelected) {
                selectedOptionsLabels + option.label
            } else {
                // Labels are removed by value, so when two options share a label, the first
                // matching entry goes.
                selectedOptionsLabels - option.label
            }

        onResponseChanged(
            SurveyResponseMultiSelect(
                block.uuid,
                updatedIndices,
                updatedOptions,
                null,
            ),
        )
    }
}
