/*
 * Hides two jobs behind one () -> Any function, either building a survey response log message or
 * calling a rating selection callback. The public constructors fix classId, so what sits in
 * surveyResponse matches the branch that casts it.
 */
package com.amplitude.android.engagement

import com.amplitude.android.engagement.types.SurveyResponse

// classId 0 builds a log message, classId 1 forwards the variant id to a rating selection callback
class AmplitudeEngagementImplUpdateSurveyResponseClosure private constructor(
    private val classId: Int,
    private val variantId: Int,
    private val surveyResponse: Any,
) : () -> Any {

    constructor(variantId: Int, surveyResponse: SurveyResponse) : this(0, variantId, surveyResponse)

    constructor(onSelect: (Int) -> Unit, variantId: Int) : this(1, variantId, onSelect)

    /**
     * The cast to (Int) -> Unit holds because classId 1 is set only by the constructor that stores
     * the callback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (classId) {
            0 -> "AmplitudeEngagement.sdk[internal]#updateSurveyResponse(variantId=$variantId, surveyResponse=${surveyResponse as SurveyResponse})"
            else -> {
                (surveyResponse as (Int) -> Unit)(variantId)
                // Returning Unit keeps both branches within the Any result.
                Unit
            }
        }
    }
}
