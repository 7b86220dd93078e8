/*
 * A place named in answer text, with its coordinates and character span.
 */
package com.cyrolix.bikeapp.baiker

import kotlin.ranges.IntRange

/**
 * sourceRange is the inclusive index range of the whole annotation in the parsed text.
 */
public data class BaikerPlaceAnnotation(
    val label: String,
    val latitude: Double,
    val longitude: Double,
    val sourceRange: IntRange,
)
