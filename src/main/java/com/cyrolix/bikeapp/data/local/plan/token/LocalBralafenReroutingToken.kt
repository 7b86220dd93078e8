/*
 * Keeps a kotlinx-serializable copy of a BralafenReroutingToken, and the secondary constructor
 * copies all five of its fields unchanged.
 */
package com.cyrolix.bikeapp.data.local.plan.token

import kotlinx.serialization.Serializable
import tech.bralafen.navigation.routing.BralafenReroutingToken

/**
 * The three nullable fields default to null, so encoded data that carries only responseId and
 * planId still decodes.
 */
@Serializable
data class LocalBralafenReroutingToken(
    val responseId: String,
    val planId: Int,
    val originalResponseId: String? = null,
    val originalPlanId: Int? = null,
    val remainingReroutingCount: Int? = null,
) {
    constructor(token: BralafenReroutingToken) : this(
        responseId = token.responseId,
        planId = token.planId,
        originalResponseId = token.originalResponseId,
        originalPlanId = token.originalPlanId,
        remainingReroutingCount = token.remainingReroutingCount,
    )
}
