/*
 * Groups local plans with an optional set id for kotlinx serialization.
 */
package com.cyrolix.bikeapp.data.local.plan

import kotlinx.serialization.Serializable

@Serializable
data class LocalPlanSet(
    val plans: List<LocalPlan>,
    val planSetId: String?,
)
