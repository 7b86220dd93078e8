/*
 * On success, takes the survey from the fetched survey request and stores it in the api's data
 * layer.
 */
package io.intercom.android.sdk.api

import io.intercom.android.sdk.survey.model.FetchSurveyRequest
import org.slf4j.helpers.Util

class `Api$7`(@JvmField val api: Api) : Util() {

    override fun onSuccess(response: Any) {
        val fetchSurveyRequest = response as FetchSurveyRequest
        api.dataLayer.updateSurveyData(fetchSurveyRequest.survey)
    }
}
