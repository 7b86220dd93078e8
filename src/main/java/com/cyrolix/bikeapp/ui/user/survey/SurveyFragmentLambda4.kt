package com.cyrolix.bikeapp.ui.user.survey

class SurveyFragmentLambda4(
    private val fragment: SurveyFragment,
    private val classId: Int,
) : (Any?) -> Unit {

    // classId selects which survey input this callback updates
    override fun invoke(obj: Any?) {
        when (this.classId) {
            0 -> {
                // Each cast throws ClassCastException if a callback is wired with a classId that
                // does not match its value type.
                val rating = obj as SurveyRating
                this.fragment.viewModel.importance.value = rating
            }
            1 -> {
                val rating = obj as SurveyRating
                this.fragment.viewModel.quality.value = rating
            }
            2 -> {
                val text = obj as String
                // Ratings are set through value holders, while text inputs are assigned to plain
                // properties.
                this.fragment.viewModel.feedback = text
            }
            else -> {
                val text = obj as String
                this.fragment.viewModel.message = text
            }
        }
    }
}
