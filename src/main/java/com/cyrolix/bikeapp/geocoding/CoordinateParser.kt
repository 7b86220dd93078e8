package com.cyrolix.bikeapp.geocoding

import tech.bralafen.navigation.base.SimpleLocation

// "lat,lon" as typed into a search field or carried by a geo: URI ("50.08,14.42", "50.08, 14.42").
private val coordinatePattern = Regex("""^\s*([-+]?\d{1,2}(?:\.\d+)?)\s*,\s*([-+]?\d{1,3}(?:\.\d+)?)\s*$""")

/** The location a "lat,lon" text names, or null when the text is no coordinate pair in range. */
fun parse(text: String): SimpleLocation? {
    val match = coordinatePattern.find(text) ?: return null
    val lat = match.groupValues[1].toDouble()
    val lon = match.groupValues[2].toDouble()
    if (lat !in -90.0..90.0 || lon !in -180.0..180.0) return null
    return SimpleLocation(lat, lon)
}
