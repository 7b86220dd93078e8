/*
 * Packs the selected plan id, the plan ids that failed terminally and the restoring flag into one
 * Triple, casting each untyped argument to its type.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId

import kotlin.jvm.functions.Function4

object PlanIdTripleFactory : Function4<Any?, Any?, Any?, Any?, Triple<PlanId?, Set<PlanId>?, Boolean>> {

    override fun invoke(
        selectedPlanId: Any?,
        terminalFailedPlanIds: Any?,
        isRestoringSelectedRoutePlan: Any?,
        continuation: Any?,
    ): Triple<PlanId?, Set<PlanId>?, Boolean> {
        // A null restoring flag throws on the Boolean cast; both plan arguments may be null.
        return Triple(
            selectedPlanId as PlanId?,
            terminalFailedPlanIds as Set<PlanId>?,
            isRestoringSelectedRoutePlan as Boolean,
        )
    }
}
