/*
 * Holds one page of feed items and the cursor for fetching the next one.
 */
package com.cyrolix.bikeapp.data.remote.response

import com.cyrolix.bikeapp.data.remote.FeedItemModel
import kotlinx.serialization.Serializable

/**
 * A missing nextPageCursor key decodes as null.
 */
@Serializable
data class PaginatedFeedModel(
    val items: List<FeedItemModel>, val nextPageCursor: String? = null
)
