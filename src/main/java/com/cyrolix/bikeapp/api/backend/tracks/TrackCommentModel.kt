/*
 * Serializable comment on a track, pairing an id and author with a creation time and text.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/**
 * createdAt goes through ZonedDateTimeSerializer, because kotlinx.serialization has no built-in
 * serializer for ZonedDateTime.
 */
@Serializable
data class TrackCommentModel(
    val id: String,
    @Serializable(with = ZonedDateTimeSerializer::class)
    val createdAt: ZonedDateTime,
    val user: ReadableUserWire,
    // comment can be null
    val comment: String?,
)
