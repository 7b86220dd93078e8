/*
 * Serializable body holding one reaction type, encoded with ReactionTypeSerializer.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import kotlinx.serialization.Serializable

@Serializable
data class TrackReactionInput(
    @Serializable(with = ReactionTypeSerializer::class) val reactionType: ReactionType,
)
