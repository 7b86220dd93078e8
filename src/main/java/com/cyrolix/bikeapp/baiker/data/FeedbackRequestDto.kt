/*
 * Serializable feedback body pairing a reaction with a required comment string.
 */
package com.cyrolix.bikeapp.baiker.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackRequestDto(
    val reaction: FeedbackReactionDto,
    val comment: String,
)
