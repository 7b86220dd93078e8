package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.backend.tracks.TrackUpdate
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackIdOnly
import com.cyrolix.bikeapp.data.local.TrackPhotosUpdate
import com.cyrolix.bikeapp.data.remote.TrackApi
import com.cyrolix.bikeapp.pojos.FullRecord
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

@Singleton
class RecordRepository @Inject constructor(
    private val cycleNowWork: CycleNowWork,
    val trackDao: TrackDao,
    private val trackApi: TrackApi,
) {

    /**
     * The result is a DATA_NOT_EXIST failure when recordId is null, when no remote ids are stored
     * for it, or when neither remote track id is set.
     */
    suspend fun addImageToRide(recordId: Long?, remoteImages: ArrayList<String>): ApiResult<*> {
        return recordId?.let {
            val remoteIds = trackDao.queryRemoteIds(recordId)
            // An authenticated remote track id takes precedence over the anonymous one.
            val trackId = remoteIds?.remoteAuthTrackId ?: remoteIds?.remoteAnonTrackId
            var updateResult: ApiResult<*>? = trackId?.let {
                trackApi.postTrackUpdate(trackId, TrackUpdate(imageUrls = remoteImages))
                    .apply {
                        // The local photo list changes only after the server accepts the update,
                        // so a failed post leaves the stored photos untouched.
                        if (this is ApiSuccess<*>) {
                            trackDao.updatePhotos(TrackPhotosUpdate(recordId, remoteImages))
                        }
                    }
            }
            updateResult
        } ?: ApiFailure(null, Resource.ErrorCode.DATA_NOT_EXIST)
    }

    /** Loading first, then the record each time it changes; a missing record comes as an error. */
    fun getRecordById(headerId: Long): Flow<Resource<FullRecord>> = flow {
        emit(Resource.loading())
        trackDao.loadRecord(headerId).collect(RecordRepositoryLoadRecordCollector(this, headerId))
    }

    /** The record of [headerId] as it changes; null while it is missing or when no id is given. */
    fun getRecord(headerId: Long?): Flow<FullRecord?> = headerId?.let { trackDao.loadRecord(it) } ?: flowOf(null)

    /** Deletes the ride here and, when it was uploaded, on the server too. */
    suspend fun deleteRecord(headerId: Long, remoteAuthTrackId: String?) {
        remoteAuthTrackId?.let { trackApi.deleteTrack(it) }
        trackDao.deleteByHeader(TrackIdOnly(headerId))
    }
}
