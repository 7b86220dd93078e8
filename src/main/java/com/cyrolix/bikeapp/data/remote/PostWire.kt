/*
 * Serializable wire form of a social post. Only id, userId and createdAt are required, so JSON
 * without the other fields still decodes and leaves them null.
 */
package com.cyrolix.bikeapp.data.remote

import com.cyrolix.bikeapp.api.backend.social.CommentWire
import com.cyrolix.bikeapp.api.backend.social.ReactionWire
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import kotlinx.serialization.Serializable

@Serializable
data class PostWire(
    val id: String,
    val userId: String,
    val createdAt: String,
    val updatedAt: String? = null,
    val location: SimpleSerializableLocation? = null,

    // Post items.
    val text: String? = null,
    val urls: List<String>? = null,
    val imageUrls: List<String>? = null,

    // Social stuff.
    val comments: List<CommentWire>? = null,
    val reactions: List<ReactionWire>? = null,
)
