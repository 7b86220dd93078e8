/*
 * Serializable record pairing a reacting user with their reaction type, which is encoded by the
 * same serializer that ReactionInput uses.
 */
package com.cyrolix.bikeapp.api.backend.social

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

@Serializable
data class ReactionWire(
    @Serializable(with = ReactionType.ReactionTypeSerializer::class) val reactionType: ReactionType,
    val user: ReadableUserWire,
)
