package com.cyrolix.bikeapp.data.local

import com.cyrolix.bikeapp.data.local.plan.LocalPlan

interface PlanCacheDao {
    /**
     * Carries only the plan payload fields; null plans are stored as null.
     */
    class PlanDataOnlyUpdate(
        val timestamp: Long,
        val responseId: String,
        val planHash: String?,
        val plans: List<LocalPlan>?,
        val isComplete: Boolean,
    )
}
