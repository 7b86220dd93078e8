/*
 * Builds the survey form from SurveyViewModel's flows. Ratings and text edits are not written
 * here; they go back through the callbacks. Each optional part is shown or hidden by the survey's
 * hide flags, and the ABILITY type switches the question texts. SurveyStars draws the rating row
 * from the SurveyRating entries other than Skipped, and fills stars by comparing rating values.
 * Nothing is drawn until the view model holds a survey.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType

/**
 * The micro-survey SurveyFragment shows: the feature it asks about, its importance and quality as
 * one to five stars, the quality comment and the additional comment, each unless the survey hides
 * it, and Send, enabled once every shown rating is picked.
 */
@Composable
fun SurveyDialog(
    viewModel: SurveyViewModel,
    onImportanceChange: (SurveyRating) -> Unit,
    onQualityChange: (SurveyRating) -> Unit,
    onFeedbackChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onSubmitted: () -> Unit,
) {
    val survey by viewModel.survey.collectAsState()
    val importance by viewModel.importance.collectAsState()
    val quality by viewModel.quality.collectAsState()
    // sendEnabled has no current value of its own, so Send starts disabled until the flow emits.
    val sendEnabled by viewModel.sendEnabled.collectAsState(false)
    // A null survey returns early and draws nothing. The collected state recomposes the dialog
    // once a survey arrives.
    val shown = survey ?: return
    val ability = shown.type == SurveyFeatureType.ABILITY
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.survey_title))
        Text(shown.description)
        if (!shown.hideImportance) {
            Text(stringResource(if (ability) R.string.survey_ability_importance else R.string.survey_feature_importance))
            SurveyStars(importance, onImportanceChange)
        }
        if (!shown.hideQuality) {
            Text(stringResource(if (ability) R.string.survey_ability_quality else R.string.survey_feature_quality))
            SurveyStars(quality, onQualityChange)
        }
        if (!shown.hideQualityComment) {
            OutlinedTextField(
                value = viewModel.feedback,
                onValueChange = onFeedbackChange,
                modifier = Modifier.fillMaxWidth(),
                label = { SurveyFeedbackLabel(shown.type)() },
            )
        }
        if (!shown.hideAdditionalComment) {
            // The card's submit callback checks sendEnabled itself, so it submits only under the
            // same condition as the Send button. The trailing () invokes the composable that
            // SurveyFeedbackCardContent returns.
            SurveyFeedbackCardContent({ if (sendEnabled) onSubmitted() }, viewModel.message, onMessageChange, shown.type)()
        }
        // Send calls onSubmitted directly, and `enabled` stops it from firing until every shown
        // rating is picked.
        Button(onClick = onSubmitted, enabled = sendEnabled) { Text(stringResource(R.string.send)) }
    }
}

/** Five stars, filled up to the picked rating; each is named by its number. */
@Composable
private fun SurveyStars(rating: SurveyRating?, onChange: (SurveyRating) -> Unit) {
    Row {
        // Skipped is left out, so only real ratings get a star, drawn in the order the entries are
        // declared.
        SurveyRating.entries.filter { it != SurveyRating.Skipped }.forEach { star ->
            val active = rating != null && rating.rating >= star.rating
            // A star is filled when the picked rating's value is at least its own. For example, a
            // picked value of 3 fills stars 1 to 3, and a null rating fills none. Tapping any star
            // reports that star's rating.
            Image(
                painter = painterResource(if (active) RatingStar.INSTANCE.active else RatingStar.INSTANCE.inactive),
                contentDescription = star.rating.toString(),
                modifier = Modifier.clickable { onChange(star) }.padding(4.dp),
            )
        }
    }
}
