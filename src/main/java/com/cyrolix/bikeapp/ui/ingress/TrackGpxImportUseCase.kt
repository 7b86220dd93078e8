package com.cyrolix.bikeapp.ui.ingress

import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.TrackMapper
import com.cyrolix.bikeapp.data.remote.TrackApi
import java.io.IOException
import okhttp3.MultipartBody

/**
 * Use case of the GPX import screen for a file that holds a track (as opposed to a route to plan),
 * with the track API and the local track store. The component builds it for GpxImportViewModel.
 */
class TrackGpxImportUseCase(
    private val trackApi: TrackApi,
    private val trackDao: TrackDao,
) {
    /**
     * Uploads [file] (v4/tracks/import), then downloads the first ride it became into the local
     * track store: the new header id, or the failure of the upload or the download.
     */
    suspend operator fun invoke(file: MultipartBody.Part): ApiResult<Long> {
        val remoteId = when (val imported = trackApi.postTrackImport(file)) {
            is ApiSuccess -> imported.data.ids.firstOrNull() ?: return ApiResult.error("the import holds no track")
            is ApiFailure -> return imported
        }
        return when (val track = trackApi.getTrack(remoteId)) {
            is ApiSuccess -> try {
                ApiSuccess(trackDao.insert(TrackMapper.savableTrack(track.data, 0)))
            } catch (e: IOException) {
                ApiResult.error(e)
            } catch (e: TrackMapper.ParsingException) {
                ApiResult.error(e)
            }
            is ApiFailure -> track
        }
    }
}
