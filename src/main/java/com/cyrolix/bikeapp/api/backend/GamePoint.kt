/*
 * Serializable pairing of a discipline id with an integer point value.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class GamePoint(
    val disciplineId: String,
    val value: Int,
)
