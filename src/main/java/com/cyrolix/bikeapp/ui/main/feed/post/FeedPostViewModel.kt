/*
 * Holds one feed post for a screen and sends spam reports, comment deletions, reactions and
 * reloads for it to the backend. All actions but upvote read the post id from feedItem, so it must
 * be set first; an unset post or a null reply both become an error result instead of a thrown
 * exception.
 */
package com.cyrolix.bikeapp.ui.main.feed.post

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.api.backend.social.ReactionInput
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.wire.PostCommentSpamReport
import com.cyrolix.bikeapp.core.data.model.wire.PostSpamReport
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.remote.SocialApi

class FeedPostViewModel(
    val feedRepository: FeedRepository,
    val socialApi: SocialApi,
) :
    ViewModel() {

    /**
     * Null means no post is loaded, and the id-based actions then return an error.
     */
    val feedItem = MutableLiveData<FeedItem.Post?>()

    suspend fun reportPost(): ApiResult<*> {
        val id = feedItem.value?.id ?: return ApiResult.error("Item is not set")
        return socialApi.postSpamReport(PostSpamReport(id)) ?: ApiResult.error("Item is not set")
    }

    suspend fun reportComment(commentId: String): ApiResult<*> {
        val id = feedItem.value?.id ?: return ApiResult.error("Item is not set")
        return socialApi.postSpamReport(PostCommentSpamReport(id, commentId))
            ?: ApiResult.error("Item is not set")
    }

    suspend fun deleteComment(commentId: String): ApiResult<*> {
        val id = feedItem.value?.id ?: return ApiResult.error("Item is not set")
        return feedRepository.cycleNowApi.deletePostComment(id, commentId)
            ?: ApiResult.error("Item is not set")
    }

    /**
     * Takes the post directly, so it works while feedItem is unset; always sends LIKE.
     */
    suspend fun upvote(post: FeedItem.Post) =
        feedRepository.cycleNowApi.postPostReaction(post.id, ReactionInput(ReactionType.LIKE))

    suspend fun refresh(): ApiResult<FeedItem.Post> {
        val post = feedItem.value ?: return ApiResult.error("the feedItem is not set")
        // This method does not write the fetched post back into feedItem.
        return feedRepository.fetchPost(post.id) ?: ApiResult.error("the feedItem is not set")
    }
}
