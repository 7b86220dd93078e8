/*
 * Exposes one fixed map layer as a flow of MapLayerData by combining the selected layers, the
 * Boolean from flow1 and a local closed flag. Real tile data is produced only when flow1 is true,
 * closed is false and this layer is selected; every other combination yields Loading. Setting
 * closed to true therefore switches this layer back to Loading on the next combination.
 */
package com.cyrolix.bikeapp.ui.map

import com.cyrolix.bikeapp.core.data.model.MapLayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class MapLayerDataSource(
    val layer: MapLayer,
    flow: Flow<MapSelectedLayers>,
    flow1: Flow<Boolean>,
) : Flow<MapLayerData> {

    /**
     * Starts false; as a StateFlow, writing the value it already holds does not trigger a new
     * combination.
     */
    val closed = MutableStateFlow(false)

    /**
     * combine emits nothing until both flow and flow1 have produced a value, and it recomputes
     * whenever any of the three sources changes.
     */
    val combined =
        combine(flow, flow1, closed) { layers, mapActive, closed ->
            when (layer) {
                MapLayer.GLOBAL_HEATMAP ->
                    if (mapActive && !closed && layers.isGlobalHeatmapSelected()) {
                        MapLayerData.Tiles.Heatmap.LocalHeatmap(
                            source = WeeklyHeatmapSource.INSTANCE
                        )
                    } else MapLayerData.Loading

                MapLayer.MAPBOX_LIGHT ->
                    if (mapActive && !closed && layers.isStreetsMapSelected())
                        // Light and satellite differ only in style, and both use an absent batch.
                        MapLayerData.Tiles.BaseMap(
                            batch = PackagedMapBatch(MapBatch.Absent, 0),
                            style = Style.LIGHT,
                        )
                    else MapLayerData.Loading

                MapLayer.MAPBOX_SATELLITE ->
                    if (mapActive && !closed && layers.isSatelliteMapSelected())
                        MapLayerData.Tiles.BaseMap(
                            batch = PackagedMapBatch(MapBatch.Absent, 0),
                            style = Style.SATELLITE,
                        )
                    else MapLayerData.Loading

                MapLayer.PERSONAL_HEATMAP ->
                    if (mapActive && !closed && layers.isPersonalHeatmapSelected())
                        MapLayerData.Tiles.Heatmap.LocalHeatmap(
                            source = RecordedActivityHeatmapSource.INSTANCE
                        )
                    else MapLayerData.Loading
            }
        }

    /**
     * Each collect starts its own combine over the sources, so separate collectors do not share
     * one combination.
     */
    override suspend fun collect(collector: FlowCollector<MapLayerData>) {
        // Only non-null layer data is passed on
        combined.collect { data -> if (data != null) collector.emit(data) }
    }
}
