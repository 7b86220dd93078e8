package com.cyrolix.bikeapp.ui.map.switcher

import androidx.annotation.DrawableRes
import com.cyrolix.bikeapp.core.data.model.MapLayer
import com.cyrolix.bikeapp.preferences.HiddenLayers

/**
 * One selectable group of map layers; name and icon may be null.
 */
data class MapLayerGroup(
    val id: String,
    val name: String?,
    @DrawableRes val icon: Int?,
    val selected: Boolean,
    val layers: ArrayList<MapLayer>,
)

/** Marks each group and each of its layers selected unless the user hid it. */
fun List<MapLayerGroup>.withHiddenLayers(hiddenLayers: HiddenLayers): List<MapLayerGroup> = map { group ->
    group.copy(
        selected = group.id !in hiddenLayers.hiddenGroupIds,
        layers = group.layers.mapTo(ArrayList()) { it.copy(selected = it.id !in hiddenLayers.hiddenLayerIds) },
    )
}
