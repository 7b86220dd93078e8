/*
 * Shows or hides one layer by id in the view model's UI data store: classId 0 shows it, and any
 * other value hides it.
 */
package com.cyrolix.bikeapp.ui.map.switcher

class LayerSelectAction(
    private val model: LayerSwitchViewModel,
    private val classId: Int,
    private val layerId: String
) {

    suspend fun invoke() {
        model.uiDataStore.let {
            when (classId) {
                0 -> it.showLayer(layerId)
                else -> it.hideLayer(layerId)
            }
        }
    }
}
