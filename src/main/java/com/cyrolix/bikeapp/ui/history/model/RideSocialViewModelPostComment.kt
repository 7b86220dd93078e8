/*
 * Write actions on a track's comments: posting one, deleting one and reporting one as spam. Each
 * suspends on its API call and calls loadTrack only when the result is ApiSuccess. The raw result
 * is returned, so the caller decides how to show a failure.
 */
package com.cyrolix.bikeapp.ui.history.model

import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentInput
import com.cyrolix.bikeapp.core.data.model.wire.TrackCommentSpamReport
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess

suspend fun RideSocialViewModel.postComment(id: String, comment: String): ApiResult<*> {
    return trackApi.postTrackComment(id, TrackCommentInput(comment)).also { apiResult ->
        if (apiResult is ApiSuccess) loadTrack(id)
    }
}

/**
 * trackId picks the track to reload, and id names the comment to delete.
 */
suspend fun RideSocialViewModel.deleteComment(trackId: String, id: String): ApiResult<*> {
    return trackApi.deleteTrackComment(trackId, id).also { apiResult ->
        if (apiResult is ApiSuccess) loadTrack(trackId)
    }
}

suspend fun RideSocialViewModel.reportComment(trackId: String, id: String): ApiResult<*> {
    // The report goes through socialApi, but a success still reloads the track's comments and
    // reactions.
    return socialApi.postSpamReport(TrackCommentSpamReport(trackId, id)).also { apiResult ->
        if (apiResult is ApiSuccess) loadTrack(trackId)
    }
}
