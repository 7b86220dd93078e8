/*
 * Serializable prompt payload whose only field is an id string.
 */
package com.cyrolix.bikeapp.rideintent.firstrideprompt

import kotlinx.serialization.Serializable

@Serializable
internal data class FirstRidePromptDto(
    val id: String,
)
