/*
 * Three-level feedback on a track, serialized by the names of its constants.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
enum class TrackFeedbackType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
}
