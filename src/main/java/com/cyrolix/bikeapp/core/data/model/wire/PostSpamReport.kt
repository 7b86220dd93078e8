/*
 * Serializable spam report that names a whole post by its id alone.
 */
package com.cyrolix.bikeapp.core.data.model.wire

import kotlinx.serialization.Serializable

@Serializable
data class PostSpamReport(
    val postId: String,
) : SpamReport
