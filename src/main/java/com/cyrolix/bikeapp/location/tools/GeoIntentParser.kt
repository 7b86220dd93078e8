/*
 * Declares the parse result: a location, plus an optional zoom and query text.
 */
package com.cyrolix.bikeapp.location.tools

import tech.bralafen.navigation.base.SimpleLocation

class GeoIntentParser {
    data class Result(
        val location: SimpleLocation,
        val zoom: Double?,
        val query: String?,
    )
}
