/*
 * Sets one map layer's visibility preference in the view model's UI data store, with classId
 * choosing which of the four layer setters receives the flag.
 */
package com.cyrolix.bikeapp.ui.map.switcher

class AirPollutionVisibilityAction(
    private val model: LayerSwitchViewModel,
    private val classId: Int,
    private val visible: Boolean
) {

    suspend fun invoke() {
        model.uiDataStore.let {
            when (classId) {
                0 -> it.setAirPollutionVisible(visible)
                1 -> it.setGlobalHeatmapVisible(visible)
                2 -> it.setPersonalHeatmapVisible(visible)
                else -> it.setSatelliteMapVisible(visible)
            }
        }
    }
}
