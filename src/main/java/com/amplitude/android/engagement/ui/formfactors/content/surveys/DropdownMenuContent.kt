/*
 * Draws the open dropdown's items as one DropdownMenuItem per displayed option. Each item gets a
 * DropdownOptionClick that builds the single-select response. The expanded and showOtherTextField
 * states are shared with the enclosing dropdown, which reads expanded, so a click that clears it
 * closes the menu on the next recomposition.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.ComposedModifierMaterializeImplResultClosure

import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseSelect

/**
 * Each displayedOptions pair holds the option's index in the block's full option list, then the
 * option itself. That index, not the position in this list, goes into the response.
 */
class DropdownMenuContent(
    val displayedOptions: List<Pair<Int, SurveyListOption>>,
    val surveyResponse: SurveyResponseSelect?,
    val block: SurveyListBlock,
    val onResponseChanged: (SurveyResponseSelect) -> Unit,
    val expanded: MutableState<Boolean>,
    val showOtherTextField: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The items are skipped only when the masked changed bits equal 16 and the composer allows
        // skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Items appear in displayedOptions order, and an empty list yields an empty menu.
            displayedOptions.forEach { (originalIndex, option) ->
                DropdownMenuItem(
                    composableLambda(
                        407107702,
                        composer,
                        ComposedModifierMaterializeImplResultClosure(option, 6),
                    ),
                    DropdownOptionClick(
                        option = option,
                        surveyResponse = surveyResponse,
                        block = block,
                        onResponseChanged = onResponseChanged,
                        originalIndex = originalIndex,
                        expanded = expanded,
                        showOtherTextField = showOtherTextField,
                    ),
                    null,
                    false,
                    null,
                    null,
                    composer,
                    6,
                    508,
                )
            }
        }
    }
}
