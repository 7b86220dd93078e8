/*
 * Serializable survey request that pairs a screen with its survey context.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.Serializable

@Serializable data class SurveyRequestWire(val screen: SurveyScreenWire, val context: SurveyContextWire)
