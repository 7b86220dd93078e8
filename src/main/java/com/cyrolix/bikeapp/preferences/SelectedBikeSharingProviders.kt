/*
 * Serializable record of the bike-sharing providers picked for one zone, with none picked by
 * default.
 */
package com.cyrolix.bikeapp.preferences

import kotlinx.serialization.Serializable

@Serializable
data class SelectedBikeSharingProviders(
    val zoneId: String,
    val selectedProviderIds: Set<String> = emptySet()
)
