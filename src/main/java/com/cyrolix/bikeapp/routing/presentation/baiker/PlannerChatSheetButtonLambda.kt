/*
 * Chooses one of three clickable rows by an integer kind, handing each the same modifier, text and
 * click action.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.util.AnswerInfoButton
import coil3.util.PrivacyPolicy

class PlannerChatSheetButtonLambda(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val kind: Int
) {

    /**
     * Takes the modifier first and fixes kind at 2, which invoke sends to the else branch, so this
     * constructor always renders PrivacyPolicy.
     */
    constructor(modifier: Modifier, text: String, onClick: () -> Unit) : this(text, onClick, modifier, 2)

    // Each kind renders a different clickable row with the same text, action and modifier.
    @Composable
    operator fun invoke() {
        // Kinds 0 and 1 select specific rows; 2 and every other value reach the else branch.
        when (kind) {
            0 -> PlannerChatQuickReplyRow(modifier, text, onClick)
            1 -> AnswerInfoButton(modifier, text, onClick)
            else -> PrivacyPolicy(modifier, text, onClick)
        }
    }
}
