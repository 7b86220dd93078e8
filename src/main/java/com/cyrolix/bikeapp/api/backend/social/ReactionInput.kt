/*
 * Serializable request body holding one reaction type, encoded by ReactionType's own serializer.
 */
package com.cyrolix.bikeapp.api.backend.social

import kotlinx.serialization.Serializable

@Serializable
data class ReactionInput(
    @Serializable(with = ReactionType.ReactionTypeSerializer::class) val reactionType: ReactionType,
)
