/*
 * Holds the map object feed item on screen and sends backend calls for it: refresh, comment
 * deletion, spam reports and reactions. Apart from addReaction, every call reads the item from
 * feedItem, so it must be set first; otherwise the call returns an ApiResult error instead of
 * reaching the backend.
 */
package com.cyrolix.bikeapp.ui.main.feed.mapobject

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.api.backend.social.ReactionInput
import com.cyrolix.bikeapp.api.backend.social.ReactionType
import com.cyrolix.bikeapp.core.data.model.wire.MapObjectCommentSpamReport
import com.cyrolix.bikeapp.core.data.model.wire.MapObjectSpamReport
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.cyclenow.FeedRepository
import com.cyrolix.bikeapp.data.model.feed.FeedItem
import com.cyrolix.bikeapp.data.remote.SocialApi

class FeedMapObjectViewModel(
  val feedRepository: FeedRepository,
  private val socialApi: SocialApi,
) : ViewModel() {

  val feedItem = MutableLiveData<FeedItem.MapObject?>()

  /**
   * Only returns the fetched item; feedItem is left unchanged, so the caller must post the result
   * for observers to see it.
   */
  suspend fun refresh(): ApiResult<FeedItem.MapObject> {
    return feedItem.value?.run {
      feedRepository.fetchMapObject(id)
    } ?: ApiResult.error("the feedItem is not set")
  }

  /**
   * Here id is the comment's id; the map object's id comes from feedItem.
   */
  suspend fun deleteComment(id: String): ApiResult<*> {
    val feedItem = feedItem.value ?: return ApiResult.error("Item is not set")
    return feedItem.id?.let {
      feedRepository.mapDataApi.deleteMapObjectComment(it, id)
    } ?: ApiResult.error("Item is not set")

  }
  /**
   * Takes the item directly instead of reading feedItem, so it works when nothing is set.
   */
  suspend fun addReaction(feedItem: FeedItem.MapObject,type:ReactionType) =
    feedRepository.mapDataApi.postMapObjectReaction(feedItem.id, ReactionInput(type))

  suspend fun reportComment(id: String): ApiResult<*> {
    val feedItem = feedItem.value ?: return ApiResult.error("Item is not set")
    return feedItem.id?.let {
      socialApi.postSpamReport(
        MapObjectCommentSpamReport(it, id)
      )
    } ?: ApiResult.error("Item is not set")

  }

  suspend fun reportObject(): ApiResult<*> {
    return feedItem.value?.id?.let {
      socialApi.postSpamReport(MapObjectSpamReport(it))
    } ?: ApiResult.error("Item is not set")
  }
}
