/*
 * Fetches game points for one plan response and exposes them as LiveData. setResponseId starts a
 * fetch on the IO dispatcher only when the id changes, cancelling a still-running earlier fetch.
 * points starts as LOADING. It is not reset on a new id, so the old result stays until the new one
 * posts.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrolix.bikeapp.api.backend.PlanGamePoints
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.repository.GamePointsRepository
import com.cyrolix.bikeapp.pojos.CallStatus
import com.cyrolix.bikeapp.ui.lifecycle.Resource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlanGamePointsViewModel(
    private val gamePointsRepository: GamePointsRepository
) : ViewModel() {
    private var gamePointsJob: Job? = null
    private var responseId: String? = null

    val points = MutableLiveData<Resource<List<PlanGamePoints>>>(Resource(CallStatus.LOADING, null, null))

    fun setResponseId(responseId: String) {
        // Repeating the same id is a no-op, so a recreated view does not trigger a refetch.
        if (this.responseId != responseId) {
            this.responseId = responseId
            gamePointsJob?.let { if (it.isActive) it.cancel() }
            gamePointsJob = viewModelScope.launch(Dispatchers.IO) {
                when (val result = gamePointsRepository.fetchGamePointsForPlan(responseId)) {
                    is Success -> {
                        // postValue is needed because this runs off the main thread, where
                        // setValue would throw.
                        points.postValue(Resource(CallStatus.SUCCESS, result.data, null))
                    }
                    else -> {
                        // Every non-Success result becomes ERROR, with neither data nor message.
                        points.postValue(Resource(CallStatus.ERROR, null, null))
                    }
                }
            }
        }
    }
}
