/*
 * Adds a LIKE reaction to a track or removes one. After an ApiSuccess it reloads comments and
 * reactions through loadTrack, and it returns the API result unchanged.
 */
package com.cyrolix.bikeapp.ui.history.model

import com.cyrolix.bikeapp.api.backend.tracks.ReactionType
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionInput
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

suspend fun RideSocialViewModel.upvote(id: String): ApiResult<*> {
    return trackApi.postTrackReaction(id, TrackReactionInput(ReactionType.LIKE)).also { apiResult ->
        if (apiResult is ApiSuccess) loadTrack(id)
    }
}

suspend fun RideSocialViewModel.removeUpvote(id: String): ApiResult<*> {
    // No reaction type is given here; only the track id goes to deleteTrackReaction.
    return trackApi.deleteTrackReaction(id).also { apiResult ->
        if (apiResult is ApiSuccess) loadTrack(id)
    }
}
