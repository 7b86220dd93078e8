/*
 * Serializable spam report that names one comment by both its post id and its comment id.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class PostCommentSpamReport(
    val postId: String,
    val commentId: String,
) : SpamReport
