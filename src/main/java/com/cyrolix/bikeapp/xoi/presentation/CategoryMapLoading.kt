/*
 * Immutable CategoryMapState variant that holds the query text and a user location, which may be
 * null.
 */
package com.cyrolix.bikeapp.xoi.presentation

import tech.bralafen.navigation.base.navigation.MarkerEvent

data class CategoryMapLoading(
    override val query: String,
    override val userLocation: MarkerEvent?
) : CategoryMapState
