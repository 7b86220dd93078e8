/*
 * Serializable track feedback where every field defaults to null, so a field left out of the input
 * still decodes.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
data class TrackFeedback(
    val feedbackType: TrackFeedbackType? = null,
    val tags: List<String>? = null,
    val okClicked: Boolean? = null,
)
