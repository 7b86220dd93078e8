/*
 * Serializable request body that carries only the text of one track comment.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
data class TrackCommentInput(
    val comment: String,
)
