/*
 * Fetches single feed items from the social API by id and type, converting each successful network
 * model into the matching FeedItem subclass while passing failures through unchanged; the three
 * fetch methods differ only in the requested type and the cast target.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.remote.FeedItemType
import com.cyrolix.bikeapp.data.remote.MapDataApi
import com.cyrolix.bikeapp.data.remote.SocialApi

class FeedRepository(
    val cycleNowApi: SocialApi,
    val mapDataApi: MapDataApi
) {

    suspend fun fetchMapObject(feedItemId: String): ApiResult<FeedItem.MapObject> {
        return when (val result = cycleNowApi.getFeedItem(feedItemId, FeedItemType.MAP_OBJECT)) {
            is ApiSuccess -> ApiSuccess(FeedItem.fromNetworkModel(result.data) as FeedItem.MapObject)
            is ApiFailure -> result
        }
    }

    suspend fun fetchPost(feedItemId: String): ApiResult<FeedItem.Post> {
        // Same flow as fetchMapObject; POST both selects the item and fixes the cast.
        return when (val result = cycleNowApi.getFeedItem(feedItemId, FeedItemType.POST)) {
            is ApiSuccess -> ApiSuccess(FeedItem.fromNetworkModel(result.data) as FeedItem.Post)
            is ApiFailure -> result
        }
    }

    suspend fun fetchTrack(feedItemId: String): ApiResult<FeedItem.Track> {
        return when (val result = cycleNowApi.getFeedItem(feedItemId, FeedItemType.TRACK)) {
            is ApiSuccess -> ApiSuccess(FeedItem.fromNetworkModel(result.data) as FeedItem.Track)
            is ApiFailure -> result
        }
    }
}
