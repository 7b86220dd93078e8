package com.cyrolix.bikeapp.ui.map.switcher

import androidx.annotation.DrawableRes

/**
 * One selectable group of map layers; name and icon may be null.
 */
internal data class MapLayerGroup(
    val id: String,
    val name: String?,
    @DrawableRes val icon: Int?,
    val selected: Boolean,
    val layers: ArrayList<MapLayerInfo>,
)
