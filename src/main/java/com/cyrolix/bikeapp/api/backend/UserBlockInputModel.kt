/*
 * Serializable payload naming the user to be blocked and the blocker.
 */
package com.cyrolix.bikeapp.api.backend

import kotlinx.serialization.Serializable

@Serializable
data class UserBlockInputModel(
    val userToBeBlocked: String,
    val userWhoBlocks: String,
)
