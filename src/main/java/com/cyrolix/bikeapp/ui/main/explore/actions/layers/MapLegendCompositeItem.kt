/*
 * Groups simple legend entries under one heading string resource, forming a single legend item.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList

data class MapLegendCompositeItem(
    @StringRes @JvmField val name: Int,
    @JvmField val items: ImmutableList<MapLegendSimpleItem>
) : MapLegendItem
