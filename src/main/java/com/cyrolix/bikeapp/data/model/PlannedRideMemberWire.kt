/*
 * Kotlinx-serializable wrapper carrying a single member id for a planned ride.
 */
package com.cyrolix.bikeapp.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PlannedRideMemberWire(val memberId: String)
