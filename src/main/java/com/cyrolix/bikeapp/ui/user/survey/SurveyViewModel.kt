package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.data.remote.SurveyApi
import com.cyrolix.bikeapp.api.backend.survey.SurveyResponseWire
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Ratings start null, so sending stays disabled until each rating the survey shows has been
 * picked.
 */
class SurveyViewModel(
    private val surveyApi: SurveyApi,
    val applicationScope: CoroutineScope,
) : ViewModel() {
    val survey = MutableStateFlow<Survey?>(null)
    val importance = MutableStateFlow<SurveyRating?>(null)
    val quality = MutableStateFlow<SurveyRating?>(null)
    /**
     * Feedback and message are Compose state and start empty.
     */
    var feedback by mutableStateOf("")
    var message by mutableStateOf("")

    // A rating is only required when the survey doesn't hide that question.
    val sendEnabled = combine(survey, importance, quality) { survey, importance, quality ->
        survey != null &&
            (importance != null || survey.hideImportance) &&
            (quality != null || survey.hideQuality)
    }

    /**
     * Sends the answers of the shown survey: the ratings (null where hidden), the quality comment
     * (feedback) and the additional comment (message), blank texts as null.
     */
    suspend fun submit() {
        val survey = survey.value ?: return
        surveyApi.postMiniSurveyResult(
            SurveyResponseWire(
                survey.id,
                importance.value?.rating,
                quality.value?.rating,
                feedback.takeIf { it.isNotBlank() },
                message.takeIf { it.isNotBlank() },
            )
        )
    }

}
