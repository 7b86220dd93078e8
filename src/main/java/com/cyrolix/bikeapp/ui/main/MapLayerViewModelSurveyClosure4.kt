/*
 * Packs four values, in the order given, into the SurveyInput that the survey step of
 * MapLayerViewModelCollector casts each value to. This suspend function type matches a four-flow
 * combine transform.
 */
package com.cyrolix.bikeapp.ui.main

import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.ui.map.MapStyleId

object MapLayerViewModelSurveyClosure4 :
    suspend (Boolean?, MapStyleId, Resource<List<MapLayer>>, Boolean) -> MapLayerViewModel.SurveyInput {

    override suspend fun invoke(
        requested: Boolean?,
        mapStyleId: MapStyleId,
        mapLayers: Resource<List<MapLayer>>,
        heatmapVisible: Boolean,
    ) = MapLayerViewModel.SurveyInput(requested, mapStyleId, mapLayers, heatmapVisible)
}
