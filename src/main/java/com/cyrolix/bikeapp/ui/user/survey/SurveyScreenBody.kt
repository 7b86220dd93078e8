/*
 * Lays out the survey screen and its step-by-step question flow. SurveyScreenBody draws a close
 * toolbar and passes all its values on to SurveyContent inside a scrolling, keyboard-aware
 * modifier. SurveyQuestions shows the question card and then fades in up to three further cards,
 * deciding which are visible from the two ratings and the showMore, showLess and showSubmit flags.
 * The caller owns all this state and passes it in, and every change comes back through the
 * callbacks.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.CloseToolbar
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.surfaceCardDefaults
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType

internal class SurveyScreenBody(
    private val onDone: () -> Unit,
    private val type: SurveyFeatureType,
    private val question: String,
    private val showMore: Boolean,
    private val showLess: Boolean,
    private val showSubmit: Boolean,
    private val showRecordingDialog: Boolean,
    private val systemRating: SurveyRating?,
    private val onSystemRatingSelected: (SurveyRating?) -> Unit,
    private val userRating: SurveyRating?,
    private val onUserRatingSelected: (SurveyRating?) -> Unit,
    private val userRatingText: String?,
    private val onUserRatingTextChange: (String) -> Unit,
    private val improveText: String,
    private val onImproveTextChange: (String) -> Unit,
    private val onSubmit: () -> Unit,
) {
    /**
     * The opt-in is required because imeNestedScroll is marked as an experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // The toolbar's close button calls onDone, while the content below gets onSubmit as its
        // onDone. Closing and finishing are therefore separate callbacks.
        CloseToolbar(
            title = stringResource(R.string.survey_title),
            onClose = onDone,
        )
        // imePadding comes before verticalScroll, so the scrolling area shrinks above the
        // keyboard. The 64dp bottom padding comes after it, so it adds scrollable space below the
        // last card instead of a fixed margin.
        SurveyContent(
            type = type,
            question = question,
            showMore = showMore,
            showLess = showLess,
            showSubmit = showSubmit,
            showRecordingDialog = showRecordingDialog,
            systemRating = systemRating,
            onSystemRatingSelected = onSystemRatingSelected,
            userRating = userRating,
            onUserRatingSelected = onUserRatingSelected,
            userRatingText = userRatingText,
            onUserRatingTextChange = onUserRatingTextChange,
            improveText = improveText,
            onImproveTextChange = onImproveTextChange,
            onDone = onSubmit,
            modifier =
                Modifier
                    .fillMaxHeight()
                    .imePadding()
                    .imeNestedScroll()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 64.dp),
        )
    }
}

internal class SurveyQuestions(
    private val showMore: Boolean,
    private val systemRating: SurveyRating?,
    private val showLess: Boolean,
    private val userRating: SurveyRating?,
    private val showSubmit: Boolean,
    private val question: String,
    private val visibleState: MutableState<Boolean>,
    private val type: SurveyFeatureType,
    private val onSystemRatingSelected: (SurveyRating?) -> Unit,
    private val onUserRatingSelected: (SurveyRating?) -> Unit,
    private val showRecordingDialog: Boolean,
    private val onDone: () -> Unit,
    private val userRatingText: String?,
    private val onUserRatingTextChange: (String) -> Unit,
    private val improveText: String,
    private val onImproveTextChange: (String) -> Unit,
) {
    /**
     * The ColumnScope is passed in explicitly so that its AnimatedVisibility overload can be
     * called. The caller must therefore invoke this from inside a Column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // One body style at 16sp is shared by both rating cards.
        val style = LocalBikeAppTextStyles.current.body.copy(fontSize = 16.sp)
        SurfaceCard(
            modifier = Modifier.surfaceCardDefaults(),
            content = { Text(text = question) },
        )
        // Every card fades in over 600ms after a 300ms delay. Only the enter transition is set, so
        // hiding uses the default exit.
        scope.AnimatedVisibility(
            visible = visibleState.value && !showMore,
            enter = fadeIn(tween(durationMillis = 600, delayMillis = 300)),
        ) {
            SurveySystemRatingCard(type, style, systemRating, onSystemRatingSelected)()
        }
        // the user rating step follows once the system rating is answered or skipped
        val systemRatingDone = systemRating != null || showMore
        // Example: with systemRating null and showMore false, only the question and system rating
        // cards show. Selecting a rating makes systemRatingDone true, and this card fades in. If
        // showLess is true, the card stays hidden.
        scope.AnimatedVisibility(
            visible = visibleState.value && systemRatingDone && !showLess,
            enter = fadeIn(tween(durationMillis = 600, delayMillis = 300)),
        ) {
            SurveyUserRatingCard(
                type,
                style,
                userRating,
                onUserRatingSelected,
                showRecordingDialog,
                showSubmit,
                onDone,
                userRatingText,
                onUserRatingTextChange,
            )()
        }
        // Unlike the two cards above, this one ignores visibleState. It appears once the system
        // step is done and either a user rating exists or showLess is set, and it hides once
        // showSubmit is true.
        scope.AnimatedVisibility(
            visible = systemRatingDone && (userRating != null || showLess) && !showSubmit,
            enter = fadeIn(tween(durationMillis = 600, delayMillis = 300)),
        ) {
            // The field's Send action calls the same onDone that the user rating card receives.
            SurveyFeedbackCardContent(onDone, improveText, onImproveTextChange, type)()
        }
    }
}
