/*
 * Plain holder for an in-app message: all-optional text, image, action link, type and watermark,
 * plus any poll options.
 */
package com.cyrolix.bikeapp.persistence.model

data class InAppMessage(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val actionLabel: String?,
    val actionUri: String?,
    val type: Int?,
    val watermark: Int?,
    val options: List<PollOption>?,
)
