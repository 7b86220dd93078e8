/*
 * Likes or unlikes a ride as a suspending function of a coroutine scope and returns the API result
 * unchanged. Only an ApiSuccess triggers model.loadTrack(id), so the ride is fetched again after
 * its reactions change; the scope is unused.
 */
package com.cyrolix.bikeapp.ui.history.model

import com.cyrolix.bikeapp.api.backend.tracks.ReactionType
import com.cyrolix.bikeapp.api.backend.tracks.TrackReactionInput
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import kotlinx.coroutines.CoroutineScope

// kind 0 posts a like, anything else removes the reaction
class RideSocialViewModelUpvoteClosure2(
    private val model: RideSocialViewModel,
    private val id: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> ApiResult<*> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<*> {
        // Kind 1 and kind 7 both reach the removal branch, which sends only the id and no reaction
        // type.
        return when (kind) {
            0 -> model.trackApi.postTrackReaction(
                id,
                TrackReactionInput(ReactionType.LIKE),
            ).also {
                if (it is ApiSuccess) {
                    model.loadTrack(id)
                }
            }
            else -> model.trackApi.deleteTrackReaction(id).also {
                if (it is ApiSuccess) {
                    model.loadTrack(id)
                }
            }
        }
    }
}
