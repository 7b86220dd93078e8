/*
 * Bundles the latest saved places, the latest history places and the map categories into one
 * immutable value that is compared by content as a data class.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import kotlinx.collections.immutable.ImmutableList

public data class DefaultPlaceResults(
    val latestSaved: ImmutableList<Place>,
    val latestHistory: ImmutableList<Place>,
    val categories: ImmutableList<MapCategory>,
)
