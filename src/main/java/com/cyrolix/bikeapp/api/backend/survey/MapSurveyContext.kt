/*
 * Serializable survey context recording the map style, the layer ids and whether the heatmap is
 * visible.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.Serializable

@Serializable
data class MapSurveyContext(
    val mapStyle: MapStyleWire,
    val layersIds: List<String>,
    val heatmapVisible: Boolean,
) : SurveyContextWire
