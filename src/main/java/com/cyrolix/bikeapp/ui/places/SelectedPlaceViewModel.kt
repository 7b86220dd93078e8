/*
 * Holds the selected route target and an integer panel state, and turns the target into a loaded
 * location through selectedPlace, which switches to a new one-shot liveData whenever the target
 * changes. Clearing the selection resets the panel to 0, and moveStateUp walks it from 3 or 2 to
 * 1, then from 1 to 0 while also deselecting.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.dbtasks.PlaceRepository
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.RouteTarget

class SelectedPlaceViewModel(val placeRepository: PlaceRepository): ViewModel() {
    val input = MutableLiveData<RouteTarget?>()

    fun setSelectedPlace(target: RouteTarget?) {
        // Assigning input makes selectedPlace drop its previous loader and start a new one for
        // this target.
        input.value = target
        if (target == null) {
            panelState.value = 0
        }
    }

    // Stored places are looked up by their database id, other targets are resolved by the repository
    val selectedPlace: LiveData<Resource<WaypointLocation>> = input.switchMap { request ->
        when {
            // An empty MutableLiveData emits nothing, so selectedPlace keeps its last value
            // instead of turning null.
            request == null -> MutableLiveData()
            request.dbId != null -> liveData(block = SelectedPlaceViewModelTransformLambda(this, request, 0))
            else -> liveData(block = SelectedPlaceViewModelTransformLambda(this, request, 1))
        }
    }

    val panelState = MutableLiveData(0)

    fun setSelectedState(state:Int) {
        panelState.value = state
    }

    fun moveStateUp() {
        val state = panelState.value ?: return
        if(input.value == null){
            panelState.value = 0
            return
        }
        // State 0, or any value other than 1, 2 or 3, is left unchanged.
        when(state){
            2, 3->{
                panelState.value = 1
            }
            1->{
                panelState.value = 0
                // also deselects the place
                consumePlace()
            }
        }

    }

    /** Saves [place] (the form's name and type over the selected place) in the repository's scope. */
    fun trySaveSelectedPlace(place: Place) {
        viewModelScope.launch(block = SelectedPlaceViewModelSaveLambda(this, place, 0))
    }

    /** Removes a saved place from the database. */
    suspend fun deletePlace(place: Place) = placeRepository.placeDao.delete(place)

    /**
     * selectedPlace.value stays current only while selectedPlace has an active observer, and input
     * is cleared directly here, so panelState is not reset.
     */
    fun consumePlace() : WaypointLocation? {
        val returnValue = selectedPlace.value?.data
        input.value = null
        return returnValue
    }
}
