package com.amplitude.android.engagement.ui.state

import androidx.compose.runtime.mutableStateOf
import com.amplitude.android.engagement.types.SurveyResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Manages the state of a survey response during survey form interactions.
 *
 * SurveyResponseManager holds the [SurveyResponse] data and exposes a flow of response events
 * through [responseEvents].
 */
class SurveyResponseManager(response: SurveyResponse?) {
    val surveyState = mutableStateOf(response)
    /**
     * With 64 slots of extra buffer, tryEmit succeeds without a collector until 64 unconsumed
     * events pile up; after that it returns false.
     */
    val _responseEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 64)
    val responseEvents = _responseEvents.asSharedFlow()
}
