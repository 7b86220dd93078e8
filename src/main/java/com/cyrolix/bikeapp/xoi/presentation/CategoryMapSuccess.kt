/*
 * Success variant of CategoryMapState that adds the map entries, the markers to fit, a JSON string
 * and whether a refresh is offered.
 */
package com.cyrolix.bikeapp.xoi.presentation

import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.base.navigation.MarkerEvent

data class CategoryMapSuccess(
    override val query: String,
    override val userLocation: MarkerEvent,
    val fitLocations: ImmutableList<MarkerEvent>,
    val data: ImmutableList<MapObjectEntry>,
    val json: String,
    val offerRefresh: Boolean,
) : CategoryMapState
