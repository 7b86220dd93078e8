/*
 * Serializable survey entry tying a screen and feature description to flags that hide its rating
 * and comment inputs.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.Serializable

/**
 * On decoding, a missing featureType becomes FEATURE and missing hide flags become false, while
 * id, screen and featureDescription are required.
 */
@Serializable
public data class SurveyWire(
    val id: String,
    val screen: SurveyScreenWire,
    val featureType: SurveyFeatureTypeWire = SurveyFeatureTypeWire.FEATURE,
    val featureDescription: String,
    val hideImportance: Boolean = false,
    val hideQuality: Boolean = false,
    val hideQualityComment: Boolean = false,
    val hideAdditionalComment: Boolean = false,
)
