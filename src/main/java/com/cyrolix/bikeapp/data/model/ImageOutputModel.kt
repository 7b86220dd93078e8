/*
 * Plain pairing of an optional id and image URL, with neither serialization nor Parcelable
 * support.
 */
package com.cyrolix.bikeapp.data.model

data class ImageOutputModel(
    val id: String?,
    val imageUrl: String?,
)
