/*
 * Names the response and plan to reroute from, plus optional original IDs and remaining reroute
 * count, as a ReroutingRequest.
 */
package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.routing.ReroutingRequest

@NetworkData
data class BralafenReroutingToken(
    val responseId: String,
    val planId: Int,
    val originalResponseId: String?,
    val originalPlanId: Int?,
    val remainingReroutingCount: Int?,
) : ReroutingRequest
