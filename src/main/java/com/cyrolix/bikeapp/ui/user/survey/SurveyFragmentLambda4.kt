/*
 * A single-argument callback for SurveyFragment that casts the incoming value to SurveyRating or
 * String and writes it into one of four view model fields chosen by classId.
 */
package com.cyrolix.bikeapp.ui.user.survey

class SurveyFragmentLambda4(
    private val fragment: SurveyFragment,
    private val classId: Int,
) : (Any?) -> Unit {

    // classId selects which survey input this callback updates
    override fun invoke(value: Any?) {
        when (this.classId) {
            0 -> {
                val rating = value as SurveyRating
                this.fragment.viewModel.importance.value = rating
            }
            1 -> {
                val rating = value as SurveyRating
                this.fragment.viewModel.quality.value = rating
            }
            2 -> {
                val text = value as String
                this.fragment.viewModel.feedback = text
            }
            else -> {
                // Ids other than 0, 1 or 2 all land here, so they update message; a non-String
                // value throws ClassCastException.
                val text = value as String
                this.fragment.viewModel.message = text
            }
        }
    }
}
