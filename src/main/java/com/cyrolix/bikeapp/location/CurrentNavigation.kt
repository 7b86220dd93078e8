/*
 * Serializable navigation session state; isRerouting is null when omitted.
 */
package com.cyrolix.bikeapp.location

import kotlinx.serialization.Serializable

@Serializable
data class CurrentNavigation(
    val token: String,
    val planId: PlanId,
    val isRerouting: Boolean? = null
)
