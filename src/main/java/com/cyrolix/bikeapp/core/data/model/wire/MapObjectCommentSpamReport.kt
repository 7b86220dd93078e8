/*
 * Serializable SpamReport flagging one comment, located by its map object ID.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class MapObjectCommentSpamReport(
    val mapObjectId: String,
    val commentId: String,
) : SpamReport
