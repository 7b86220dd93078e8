/*
 * Holds a list of tile region entries with their combined size and a flag for a size warning.
 */
package com.cyrolix.bikeapp.data.repository

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TileRegionInfo(
    val regions: ImmutableList<TileRegionItem>,
    val totalSize: Long,
    val sizeWarning: Boolean,
) {
    companion object {
        val EMPTY = TileRegionInfo(persistentListOf(), 0, false)
    }
}
