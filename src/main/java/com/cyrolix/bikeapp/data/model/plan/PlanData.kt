package com.cyrolix.bikeapp.data.model.plan

import com.cyrolix.bikeapp.data.local.plan.LocalPlan

/**
 * Equality compares every field, including timestamp, so otherwise identical responses fetched at
 * different times differ.
 */
data class PlanData(
    val responseId: String,
    val plans: List<LocalPlan>?,
    val planHash: String?,
    val timestamp: Long,
    val isComplete: Boolean,
)
