/*
 * Holds the state of a vehicle-type picker as mutable flows and derives two lists from them. One
 * is the user's own vehicles and the other the built-in modes of transport, each entry paired with
 * a selected flag. Any change to the section, the electric toggle, the expand flag or either
 * selection re-runs filteredBikeTypes. selectDefaultVehicle seeds both selections from the stored
 * planner settings.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

import androidx.lifecycle.ViewModel
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.cyclenow.profile.VehicleRepository
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * ViewModel for vehicle type selection.
 */
class VehicleTypeSelectorViewModel(
    private val vehicleRepository: VehicleRepository,
    private val routeModifiersDataStore: RouteModifiersDataStore
) : ViewModel() {

    // State
    val selectedBikeType = MutableStateFlow<ModeOfTransport?>(null)
    /**
     * Null means nothing chosen, 0 means a built-in type from selectedBikeType is chosen, and any
     * other value is the id of one of the user's vehicles.
     */
    val selectedMyVehicle = MutableStateFlow<Long?>(null)
    /**
     * Applies to the bike, scooter and combined sections; the walk section ignores it.
     */
    val isElectric = MutableStateFlow(false)
    val bikeSection = MutableStateFlow<BikeSection?>(null)
    val isExpanded = MutableStateFlow(false) // Show more/less for list

    /**
     * Flags each vehicle whose id equals the selected id; while the selection is null, no vehicle
     * is flagged.
     */
    val myBikes = combine(vehicleRepository.vehicles, selectedMyVehicle) { vehicles, selectedId ->
        vehicles.map { it to (it.id == selectedId) }
    }

    val filteredBikeTypes = combine(
        isElectric,
        bikeSection,
        selectedBikeType,
        isExpanded,
        selectedMyVehicle
    ) { isElectric, bikeSection, selectedType, isExpanded, selectedId ->
        val allModes = ModeOfTransport.entries

        // Filter based on selected section
        val filtered = when (bikeSection) {
            BikeSection.WALK -> allModes.filter { it.isWalk }
            // Keeps only the eighteen bicycle entries named below whose isElectric matches the
            // toggle; scooters and every other mode fall to false.
            BikeSection.BIKE ->
                // Only bicycles (no scooters)
                allModes.filter {
                    when (it) {
                        ModeOfTransport.ELECTRIC_CITY_BIKE,
                        ModeOfTransport.ELECTRIC_ROAD_BIKE,
                        ModeOfTransport.ELECTRIC_BIKE,
                        ModeOfTransport.ELECTRIC_FOLDING_BIKE,
                        ModeOfTransport.ELECTRIC_CARGO_BIKE,
                        ModeOfTransport.ELECTRIC_FIXIE_BIKE,
                        ModeOfTransport.ELECTRIC_HYBRID_BIKE,
                        ModeOfTransport.ELECTRIC_GRAVEL_BIKE,
                        ModeOfTransport.ELECTRIC_RECUMBENT_BIKE,
                        ModeOfTransport.CITY_BIKE,
                        ModeOfTransport.ROAD_BIKE,
                        ModeOfTransport.MOUNTAIN_BIKE,
                        ModeOfTransport.FOLDING_BIKE,
                        ModeOfTransport.CARGO_BIKE,
                        ModeOfTransport.FIXIE_BIKE,
                        ModeOfTransport.HYBRID_BIKE,
                        ModeOfTransport.GRAVEL_BIKE,
                        ModeOfTransport.RECUMBENT_BIKE -> it.isElectric == isElectric
                        else -> false
                    }
                }

            BikeSection.SCOOTER ->
                // Only scooters
                allModes.filter {
                    // Scooters are matched by their own flag, plus the same electric check as
                    // bicycles.
                    it.isScooter
                            && it.isElectric == isElectric
                }

            BikeSection.COMBINED ->
                // Both bikes and scooters
                allModes.filter {
                    // Same bicycle set as above plus every scooter, with the electric check
                    // applied once afterwards to the union.
                    when (it) {
                        ModeOfTransport.ELECTRIC_CITY_BIKE,
                        ModeOfTransport.ELECTRIC_ROAD_BIKE,
                        ModeOfTransport.ELECTRIC_BIKE,
                        ModeOfTransport.ELECTRIC_FOLDING_BIKE,
                        ModeOfTransport.ELECTRIC_CARGO_BIKE,
                        ModeOfTransport.ELECTRIC_FIXIE_BIKE,
                        ModeOfTransport.ELECTRIC_HYBRID_BIKE,
                        ModeOfTransport.ELECTRIC_GRAVEL_BIKE,
                        ModeOfTransport.ELECTRIC_RECUMBENT_BIKE,
                        ModeOfTransport.CITY_BIKE,
                        ModeOfTransport.ROAD_BIKE,
                        ModeOfTransport.MOUNTAIN_BIKE,
                        ModeOfTransport.FOLDING_BIKE,
                        ModeOfTransport.CARGO_BIKE,
                        ModeOfTransport.FIXIE_BIKE,
                        ModeOfTransport.HYBRID_BIKE,
                        ModeOfTransport.GRAVEL_BIKE,
                        ModeOfTransport.RECUMBENT_BIKE -> true
                        else -> it.isScooter
                    }
                }.filter { it.isElectric == isElectric }

            // Without a chosen section the list is empty whatever the other flags are.
            null -> emptyList()
        }

        // Show first 4 if collapsed, all if expanded
        val displayList = if (isExpanded) {
            filtered
        } else {
            // take(4) on a shorter list returns it whole; with six matching modes the collapsed
            // view shows the first four in ModeOfTransport declaration order and expanding shows
            // all six.
            filtered.take(4)
        }

        // Map to pairs with selection state
        displayList.map { modeOfTransport ->
            val isSelected = modeOfTransport == selectedType &&
                    selectedId != null &&
                    selectedId == 0L

            // A type is flagged only while no own vehicle is chosen: selectedType CITY_BIKE with
            // selectedId 0 flags CITY_BIKE, but with selectedId 5 nothing here is flagged and
            // myBikes flags vehicle 5 instead.
            modeOfTransport to isSelected
        }
    }

    /**
     * Opened without a type: the stored planner selection is shown, the selected vehicle of the
     * user's list when it still exists, else the stored mode of transport as a preset (id 0).
     */
    suspend fun selectDefaultVehicle() {
        val selection = routeModifiersDataStore.loadVehicleSelection()
        val vehicle = selection.selectedVehicleId?.let { vehicleRepository.load(it) }
        selectedMyVehicle.value = vehicle?.id ?: 0L
        // A stored id 7 that loads gives selected id 7 and that vehicle's type; a null stored id
        // gives id 0 and the stored modeOfTransport, which filteredBikeTypes then highlights.
        selectedBikeType.value = vehicle?.type ?: selection.modeOfTransport
    }

    enum class BikeSection {
        WALK,
        BIKE,
        SCOOTER,
        COMBINED
    }

    companion object

}
