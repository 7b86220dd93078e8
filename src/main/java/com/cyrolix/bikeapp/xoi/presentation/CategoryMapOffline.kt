/*
 * Holds the same fields as CategoryMapLoading, but as a separate type it never equals a Loading
 * value with identical fields.
 */
package com.cyrolix.bikeapp.xoi.presentation

import tech.bralafen.navigation.base.navigation.MarkerEvent

data class CategoryMapOffline(
    override val query: String,
    override val userLocation: MarkerEvent?
) : CategoryMapState
