/*
 * Wraps SurveyScreen in a class. It keeps every argument it is built with and, when invoked as a
 * composable, passes them unchanged to SurveyScreen. The values are fixed for each instance, so
 * new state means building a new wrapper.
 */
package com.cyrolix.bikeapp.ui.user.survey

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.data.remote.SurveyFeatureType

internal class SurveyScreenWrapper(
    private val onResult: () -> Unit,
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
    private val onClose: () -> Unit,
    private val editMode: Boolean,
    private val modifier: Modifier,
    private val showSoftKeyboard: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so the constructor order must match SurveyScreen's
        // parameter order. Swapping two values of the same type, such as showMore and showLess or
        // onResult and onClose, would still compile but send each value to the wrong parameter.
        SurveyScreen(
            onResult,
            type,
            question,
            showMore,
            showLess,
            showSubmit,
            showRecordingDialog,
            systemRating,
            onSystemRatingSelected,
            userRating,
            onUserRatingSelected,
            userRatingText,
            onUserRatingTextChange,
            improveText,
            onImproveTextChange,
            onClose,
            editMode,
            modifier,
            showSoftKeyboard,
        )
    }
}
