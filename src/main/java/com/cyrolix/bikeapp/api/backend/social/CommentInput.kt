/*
 * Wraps a comment's text for serialization; the field has no default, so decoding needs it
 * present.
 */
package com.cyrolix.bikeapp.api.backend.social

import kotlinx.serialization.Serializable

@Serializable
data class CommentInput(
    val comment: String,
)
