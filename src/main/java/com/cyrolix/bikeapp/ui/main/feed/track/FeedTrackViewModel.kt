/*
 * Holds the track feed item being shown and runs its social actions as suspend calls that return
 * ApiResult. Upvote takes the item as an argument. Comment deletion, comment reporting and refresh
 * read the stored item instead, so it must be set before they are called.
 */
package com.cyrolix.bikeapp.ui.main.feed.track

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyrolix.bikeapp.api.backend.social.ReactionInput
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.wire.TrackCommentSpamReport
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.remote.SocialApi

class FeedTrackViewModel(
        val feedRepository: FeedRepository,
        val socialApi: SocialApi
    ) : ViewModel() {
    /**
     * Shared state for deleteComment, reportComment and refresh; while it holds null, each of them
     * returns an error result without calling any API.
     */
    val feedItem = MutableLiveData<FeedItem.Track?>()

    /**
     * Always sends a LIKE reaction for the given item's id, and neither reads nor updates the
     * stored feedItem.
     */
    suspend fun upvote(feedItem: FeedItem.Track): ApiResult<*> {
        return feedRepository.cycleNowApi.postTrackReaction(feedItem.id, ReactionInput(ReactionType.LIKE))
    }

    suspend fun deleteComment(commentId: String): ApiResult<*> {
        val id = feedItem.value?.id ?: return ApiResult.error("Item is not set")
        return feedRepository.cycleNowApi.deleteTrackComment(id, commentId) ?: ApiResult.error("Item is not set")
    }

    suspend fun reportComment(commentId: String): ApiResult<*> {
        val id = feedItem.value?.id ?: return ApiResult.error("Item is not set")
        return socialApi.postSpamReport(TrackCommentSpamReport(id, commentId)) ?: ApiResult.error("Item is not set")
    }

    suspend fun refresh(): ApiResult<FeedItem.Track> {
        val item = feedItem.value ?: return ApiResult.error("the feedItem is not set")
        // The fetched result is returned without being written into feedItem, so the caller
        // decides whether to store it.
        return feedRepository.fetchTrack(item.id) ?: ApiResult.error("the feedItem is not set")
    }
}
