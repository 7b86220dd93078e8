package com.cyrolix.bikeapp.ui.ride.ambient.model

import kotlinx.collections.immutable.ImmutableList

/**
 * ImmutableList lets Compose treat the chosen stats as stable input.
 */
data class AmbientRideLayoutConfiguration(
    val layoutType: AmbientRideLayoutType,
    val selectedStats: ImmutableList<StatType?>,
    val isMapEnabled: Boolean,
)
