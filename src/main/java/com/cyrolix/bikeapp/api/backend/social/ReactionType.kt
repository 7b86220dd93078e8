package com.cyrolix.bikeapp.api.backend.social

import com.cyrolix.bikeapp.core.utils.EnumKSerializer
import kotlinx.serialization.Serializable

/**
 * Serialized through ReactionType.ReactionTypeSerializer rather than a generated enum serializer,
 * and that serializer's default value is OTHER.
 */
@Serializable(with = ReactionType.ReactionTypeSerializer::class)
enum class ReactionType {
    LIKE,
    DISLIKE,
    OTHER;

    /**
     * One shared instance, built with OTHER as its default value; removing or renaming OTHER
     * breaks this line.
     */
    object ReactionTypeSerializer : EnumKSerializer<ReactionType>("ReactionTypeSerializer", OTHER)
}
