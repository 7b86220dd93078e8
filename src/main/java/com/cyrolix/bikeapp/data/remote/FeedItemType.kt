package com.cyrolix.bikeapp.data.remote

import kotlinx.serialization.Serializable

/**
 * Also passed as the itemType query of SocialApi.getFeedItem, which by default sends the constant
 * name. The serial name is the fully qualified class name.
 */
@Serializable
enum class FeedItemType {
    POST,
    TRACK,
    MAP_OBJECT,
}
