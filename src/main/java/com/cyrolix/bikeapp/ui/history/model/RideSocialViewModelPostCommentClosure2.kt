/*
 * Runs one comment action on a ride as a suspending function of a coroutine scope, choosing the
 * track or social API by kind. When the call returns ApiSuccess, it reloads the ride through
 * model.loadTrack so the view shows the change. The scope argument is unused, and the caller gets
 * the raw ApiResult whichever branch ran.
 */
package com.cyrolix.bikeapp.ui.history.model

import com.cyrolix.bikeapp.api.backend.tracks.TrackCommentInput
import com.cyrolix.bikeapp.core.data.model.wire.TrackCommentSpamReport
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.CoroutineScope

// kind 0 posts the comment, 1 deletes it, anything else reports it as spam
class RideSocialViewModelPostCommentClosure2(
    private val model: RideSocialViewModel,
    private val id: String,
    private val comment: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> {
        return when (kind) {
            0 -> model.trackApi.postTrackComment(
                id,
                TrackCommentInput(comment),
            ).also {
                // A failed result skips the reload, so the displayed track stays as it was.
                if (it is ApiSuccess) {
                    model.loadTrack(id)
                }
            }
            1 -> model.trackApi.deleteTrackComment(id, comment).also {
                if (it is ApiSuccess) {
                    model.loadTrack(id)
                }
            }
            else -> model.socialApi.postSpamReport(TrackCommentSpamReport(id, comment)).also {
                if (it is ApiSuccess) {
                    model.loadTrack(id)
                }
            }
        }
    }
}
