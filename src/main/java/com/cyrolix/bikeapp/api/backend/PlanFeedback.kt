/*
 * Holds feedback on a plan as a serializable record of optional ids, a rating, yes/no problem
 * flags and free text.
 */
package com.cyrolix.bikeapp.api.backend

import com.cyrolix.bikeapp.core.data.NetworkModel
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding tolerates missing keys; rating is private yet still
 * serialized.
 */
@NetworkModel
@Serializable
data class PlanFeedback(
    val responseId: String? = null,
    val planId: String? = null,
    val trackId: String? = null,
    private val rating: Int? = null,
    val forbiddenManoeuvers: Boolean? = null,
    val badProfileCorrespondence: Boolean? = null,
    val dangerousPlaces: Boolean? = null,
    val pavementWhenNotNeeded: Boolean? = null,
    val badMapData: Boolean? = null,
    val textualFeedback: String? = null,
)
