package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

/**
 * Spam report for a comment on a track.
 */
@Serializable
data class TrackCommentSpamReport(
    val trackId: String,
    val commentId: String,
) : SpamReport
