/*
 * Holds the comments and reactions of one track as LiveData of Resource values. loadTrack records
 * the id and starts two separate background fetches through TrackApi, and a null id posts errors
 * instead. The post, delete, report, upvote and remove functions call loadTrack again after a
 * successful API call, so both lists refresh.
 */
package com.cyrolix.bikeapp.ui.history.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.remote.SocialApi
import com.cyrolix.bikeapp.data.remote.TrackApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RideSocialViewModel(
    val trackApi: TrackApi,
    val socialApi: SocialApi
) : ViewModel() {

    /**
     * The last id given to loadTrack, including null. Only this class can set it.
     */
    var trackId: String? = null
        private set

    private val _reactions = MutableLiveData<Resource<*>>()
    val reactions
        get() = _reactions

    private val _comments = MutableLiveData<Resource<*>>()
    val comments
        get() = _comments

    fun loadTrack(trackId: String?) {
        this.trackId = trackId

        // With no id, both lists get a NO_NETWORK error and no fetch is launched.
        if (trackId == null) {
            _comments.postValue(Resource.error<Nothing>(code = Resource.ErrorCode.NO_NETWORK))
            _reactions.postValue(Resource.error<Nothing>(code = Resource.ErrorCode.NO_NETWORK))
            return
        }

        // These coroutines run on Dispatchers.IO, off the main thread, so they must use postValue.
        // The two fetches run independently, so either list may update first. An Error result is
        // logged before it is posted.
        viewModelScope.launch(Dispatchers.IO) {
            _comments.postValue(
                trackApi.getTrackComments(trackId).toResource().also {
                    if (it is Error) {
                        Timber.d(it.error)
                    }
                }
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            _reactions.postValue(
                trackApi.getTrackReactions(trackId).toResource().also {
                    if (it is Error) {
                        Timber.d(it.error)
                    }
                }
            )
        }
    }
}
