/*
 * Serializable pairing of a reaction type, encoded with ReactionTypeSerializer, and the
 * ReadableUserWire user it belongs to.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

@Serializable
data class TrackReactionModel(
    @Serializable(with = ReactionTypeSerializer::class) val reactionType: ReactionType,
    val user: ReadableUserWire,
)
