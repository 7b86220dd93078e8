/*
 * Keeps one vehicle for editing. setId loads it from the repository into edited, vehicle passes it
 * on to observers only when it changes, and delete goes straight to the repository.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.data.model.Vehicle
import kotlin.time.Clock
import kotlinx.coroutines.launch

class VehicleEditViewModel(
    val vehicleRepository: VehicleRepository,
    val clock: Clock,
    application: Application
) : AndroidViewModel(application) {

    val edited = MutableLiveData<Vehicle>()

    /**
     * Posting a vehicle equal to the current one does not notify observers.
     */
    val vehicle = edited.distinctUntilChanged()

    /** Deletes the vehicle on the device; the repository then syncs the list with the backend. */
    fun delete(vehicle: Vehicle) = vehicleRepository.delete(vehicle)

    fun setId(id: Long) {
        viewModelScope.launch {
            // If load returns null, edited keeps its previous value.
            vehicleRepository.load(id)?.let { edited.postValue(it) }
        }
    }
}
