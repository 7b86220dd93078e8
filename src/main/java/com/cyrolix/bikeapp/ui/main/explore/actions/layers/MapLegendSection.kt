/*
 * Pairs a section title string resource with the ordered legend items shown beneath it.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList

data class MapLegendSection(
    @StringRes @JvmField val title: Int,
    @JvmField val items: ImmutableList<MapLegendItem>
)
