/*
 * Serializable record pairing a required offering id with optional banner fields that decode to
 * null when absent.
 */
package com.cyrolix.bikeapp.api.backend.user.status

import kotlinx.serialization.Serializable

@Serializable
data class PushTrialAssignmentWire(
    val offeringId: String,
    val bannerHeadline: String? = null,
    val bannerText: String? = null,
    val bannerImage: String? = null,
)
