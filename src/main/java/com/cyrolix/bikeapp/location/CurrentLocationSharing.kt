/*
 * Serializable sharing state whose public constructor always starts with isSharing set to true.
 */
package com.cyrolix.bikeapp.location

import kotlinx.serialization.Serializable

@Serializable
data class CurrentLocationSharing private constructor(
    val sessionId: String,
    val isSharing: Boolean
) {
    constructor(sessionId: String) : this(sessionId, true)
}
