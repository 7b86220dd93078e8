/*
 * Serializable assignment naming an offering id, with an optional banner headline, text and image.
 */
package com.cyrolix.bikeapp.cyclenow

import kotlinx.serialization.Serializable

@Serializable
data class PushTrialAssignment(
    val offeringId: String,
    val bannerHeadline: String? = null,
    val bannerText: String? = null,
    val bannerImage: String? = null,
)
