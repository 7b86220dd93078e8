/*
 * Draws one button of a numbered rating row, taking the item's index within the row. It turns the
 * index into the number startValue + index and marks the button selected when that number equals
 * rating. It then renders a full-width RatingToggleButton whose click passes the number to
 * onSelect. The click lambda is stored in the composer so that recompositions reuse it.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.AmplitudeEngagementImplUpdateSurveyResponseClosure
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import kotlin.jvm.internal.Lambda

class SurveyBlockViewSurveyRatingViewNumbersClosure(
    private val startValue: Int,
    private val rating: Int?,
    private val onSelect: SurveyBlockViewSurveyRatingViewNumberScaleOnSelectClosure,
    changed: Int,
    private val numberTheme: FormControlTheme
    ) : Lambda<Unit>(3), Function3<Int, Composer, Int, Unit> {
    override fun invoke(index: Int, composer: Composer, changed: Int) {
        // If the caller gave no change information for index (all bits under mask 14 are clear),
        // the composer is asked directly. It records 4 when index changed and 2 when it did not.
        val dirty: Int = if ((changed and 14) == 0) {
            changed or (if (composer.changed(index)) { 4 } else { 2 })
        } else {
            changed
        }
        // Drawing is skipped only when the masked flags say nothing changed and the composer
        // allows skipping. Otherwise the button is rendered.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // For example, startValue 0 and index 3 give the number 3. With rating 3 that button
            // is selected. A null rating selects no button.
            var i: Int = startValue + index
            var label: String = i.toString()
            var isSelected: Boolean = rating != null && rating == i
            // The click lambda is rebuilt only when onSelect or the number changes, or on first
            // composition when the slot still holds Composer.Empty. This gives the button the same
            // instance across recompositions.
            var tmp: Boolean = composer.changed(onSelect) or composer.changed(i as Any?)
            var tmp2: Any? = composer.rememberedValue()
            if (tmp || tmp2 == Composer.Empty) {
                tmp2 = AmplitudeEngagementImplUpdateSurveyResponseClosure(onSelect, i)
                composer.updateRememberedValue(tmp2)
            }
            @Suppress("UNCHECKED_CAST")
            var onSelect2: Function0<Unit> = tmp2 as Function0<Unit>
            var sizedWide: Modifier = Modifier.fillMaxWidth(1.0f)
            RatingToggleButton(label, isSelected, onSelect2, numberTheme, sizedWide, composer, 24576)
        }
    }
}
