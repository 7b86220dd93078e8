/*
 * Plain value class that holds one string payload in its data field.
 */
package com.cyrolix.bikeapp.data.model.track

data class MapMatchedGeojson(
    val data: String,
)
