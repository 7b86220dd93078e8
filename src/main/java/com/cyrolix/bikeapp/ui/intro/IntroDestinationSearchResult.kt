/*
 * One search hit: optional display texts plus the location it points to.
 */
package com.cyrolix.bikeapp.ui.intro

import tech.bralafen.navigation.base.SimpleLocation

data class IntroDestinationSearchResult(
    val primaryText: String?,
    val secondaryText: String?,
    val location: SimpleLocation,
)
