/*
 * Holds one feed entry decoded by kotlinx.serialization from a network payload, keeping timestamps
 * as unparsed strings and the entry kind as a free-form itemType string.
 */
package com.cyrolix.bikeapp.data.remote

import com.cyrolix.bikeapp.api.backend.social.CommentWire
import com.cyrolix.bikeapp.api.backend.social.ReactionWire
import com.cyrolix.bikeapp.core.data.NetworkModel
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

/**
 * Only id, itemType and createdAt have no default, so input missing any of them fails to decode,
 * while every other absent key becomes null.
 */
@Serializable
@NetworkModel
data class FeedItemModel(
    val id: String,
    val itemType: String,
    val createdAt: String,
    val location: SimpleSerializableLocation? = null,
    val user: ReadableUserWire? = null,
    val title: String? = null,
    val text: String? = null,
    val imageUrls: List<String>? = null,
    val reactions: List<ReactionWire>? = null,
    val comments: List<CommentWire>? = null,
    val updatedAt: String? = null,
    val urls: List<String>? = null,
    val distanceInMeters: Int? = null,
    val durationInSeconds: Int? = null,
    val layerId: String? = null,
    val validUntil: String? = null,
)
