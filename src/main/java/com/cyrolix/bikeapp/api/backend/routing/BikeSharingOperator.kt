/*
 * Holds a bike sharing operator's identity plus optional display and contact details, serializable
 * with kotlinx.serialization.
 */
package com.cyrolix.bikeapp.api.backend.routing

import kotlinx.serialization.Serializable

/**
 * Only id and name are required; the other fields become null when missing from decoded input.
 */
@Serializable
data class BikeSharingOperator(
    val operatorId: String,
    val operatorName: String,
    val operatorLogoUrl: String? = null,
    val operatorColor: String? = null,
    val operatorWebURL: String? = null,
    val operatorPhone: String? = null,
)
