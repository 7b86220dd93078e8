/*
 * Holds the outcome of a place pick for PlaceChooserActivity, which finishes with a result when
 * result changes and as cancelled when cancel emits.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.data.model.TripLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.persistence.model.Place
import kotlinx.coroutines.launch

class PlaceResultViewModel(private val placeRepository: PlaceRepository) : ViewModel() {
    private val _result = MutableLiveData<WaypointLocation?>()
    val result: LiveData<WaypointLocation?>
        get() = _result

    fun setResult(location: WaypointLocation?) {
        if (location == null) {
            _result.postValue(null)
        } else {
            // Values are posted from a coroutine, so observers receive them asynchronously on the
            // main thread.
            viewModelScope.launch {
                when (location) {
                    is TripLocation -> _result.postValue(location)
                    is Place -> _result.postValue(placeRepository.saveSuggestion(location))
                    else -> _result.postValue(null)
                }
            }
        }
    }

    /**
     * Any value set here, null included, makes the activity finish as cancelled.
     */
    val cancel = MediatorLiveData<WaypointLocation?>()
}
