package com.cyrolix.bikeapp.baiker

/** A position sent to the assistant with a prompt, in degrees. */
data class BaikerLatLon(
    val latitude: Double,
    val longitude: Double,
)
