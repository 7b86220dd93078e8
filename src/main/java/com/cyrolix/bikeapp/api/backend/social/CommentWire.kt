/*
 * Serializable comment record with an id, the creation time as text, the author, and optional text
 * that decodes to null when absent.
 */
package com.cyrolix.bikeapp.api.backend.social

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import kotlinx.serialization.Serializable

@Serializable
data class CommentWire(
    val id: String,
    val createdAt: String,
    val user: ReadableUserWire,
    val comment: String? = null,
)
