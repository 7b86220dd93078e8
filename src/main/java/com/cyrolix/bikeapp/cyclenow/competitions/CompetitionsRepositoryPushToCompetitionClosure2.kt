/*
 * Uploads a stored track to a competition as a suspending function object. It needs a signed-in
 * uid, resolves the record's remote id, then sends the upload. A successful upload is logged to
 * analytics and the competition is added to the track's local competition list. A failed upload is
 * logged and its result returned, a failed id lookup is returned as is, and an IOException becomes
 * an error result.
 */
package com.cyrolix.bikeapp.cyclenow.competitions

import com.cyrolix.bikeapp.api.backend.CompetitionTrackUploadWire
import com.cyrolix.bikeapp.core.data.repository.common.Resource.ErrorCode
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.TrackCompetitionsOnly
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.pojos.FullRecord

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

class CompetitionsRepositoryPushToCompetitionClosure2(
    private val repository: CompetitionsRepository,
    private val record: FullRecord,
    private val competitionId: String,
    private val description: String,
) : suspend (CoroutineScope) -> ApiResult<Unit> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<Unit> {
        return try {
            // Only the presence of a uid is checked and its value is unused; without one the call
            // fails with AUTH_FAILED before any network work.
            repository.authProvider.uid ?: return ApiResult.error(
                IOException("No uid"),
                ErrorCode.AUTH_FAILED
            )

            when (val remoteId = repository.getRemoteId(record)) {
                is ApiSuccess -> {
                    repository.gamificationApi.competitionTrackUpload(
                        CompetitionTrackUploadWire(
                            competitionId,
                            remoteId.data,
                            description,
                        )
                    ).also {
                        if (it is ApiSuccess) {
                            AnswersUtils.logEvent(competitionId, "UploadSuccess", null)
                            // Writes the record's competitions with this id appended, keyed by its
                            // header id, so the local track reflects the upload.
                            repository.trackDao.updateCompetitions(
                                TrackCompetitionsOnly(
                                    record.headerId,
                                    record.competitions + competitionId,
                                )
                            )
                        } else if (it is ApiFailure) {
                            AnswersUtils.logEvent(competitionId, "UploadFailure", null)
                        }
                    }
                }
                is ApiFailure -> return remoteId.map { }
            }
        } catch (e: IOException) {
            // IOExceptions from the lookup, upload or DAO write are logged and reported as
            // UNSUCCESSFUL_RESPONSE.
            Timber.i(e)
            AnswersUtils.logEvent(competitionId, "UploadFailure", null)
            return ApiResult.error(e, ErrorCode.UNSUCCESSFUL_RESPONSE)
        }
    }
}
