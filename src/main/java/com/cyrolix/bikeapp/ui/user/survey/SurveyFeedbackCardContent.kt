/*
 * Renders a full-width card holding one outlined text field for free-form survey feedback, with a
 * label chosen by the survey type. The text is hoisted: the field shows `text` and reports each
 * edit through `onTextChange`, so typing only appears if the caller stores the new value and
 * builds this again with it. The keyboard shows a Send action, and pressing it calls `onDone`.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType

internal class SurveyFeedbackCardContent(
    private val onDone: () -> Unit,
    private val text: String,
    private val onTextChange: (String) -> Unit,
    private val type: SurveyFeatureType,
) {
    @Composable
    operator fun invoke() {
        // The card gets 16dp side padding and 4dp/10dp top/bottom padding before filling the
        // width. The field inside is capped at 488dp and centred, so on a wide screen it stays
        // narrow while the card still spans the row.
        SurfaceCard(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 4.dp, bottom = 10.dp)
                .fillMaxWidth(),
            content = {
                OutlinedTextField(
                    value = text,
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .widthIn(max = 488.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    shape = LocalBikeAppShapes.current.medium,
                    label = {
                        val labelRes =
                            when (type) {
                                // This when is used as a value and has no else branch, so it must
                                // name every SurveyFeatureType constant or the code will not
                                // compile.
                                SurveyFeatureType.ABILITY -> R.string.survey_ability_additional_feedback
                                SurveyFeatureType.FEATURE -> R.string.survey_feature_additional_feedback
                            }
                        Text(stringResource(labelRes), fontSize = 14.sp)
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { onDone() }),
                )
            },
        )
    }
}
