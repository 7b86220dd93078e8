/*
 * Shows the prompt asking how an ability or a feature could be improved, picking the string by
 * survey type.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType

internal class SurveyFeedbackLabel(
    private val type: SurveyFeatureType,
) {
    @Composable
    operator fun invoke() {
        // Like the field label, this when must cover every SurveyFeatureType.
        val text =
            when (type) {
                SurveyFeatureType.ABILITY -> stringResource(R.string.survey_ability_how_to_improve)
                SurveyFeatureType.FEATURE -> stringResource(R.string.survey_feature_how_to_improve)
            }
        // Same 14sp size as the feedback field's label.
        Text(text, fontSize = 14.sp)
    }
}
