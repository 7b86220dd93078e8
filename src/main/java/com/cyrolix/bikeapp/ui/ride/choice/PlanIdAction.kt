/*
 * Binds a plan id to a one-argument action so it can serve as a no-argument callback; every value
 * of variant calls action with planId in the same way, and the action's result is dropped.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import com.cyrolix.bikeapp.location.PlanId

/** Invokes [action] with the bound [planId]. */
class PlanIdAction(action: (PlanId) -> Any?, planId: PlanId, variant: Byte) : () -> Unit {
    @JvmField val variant: Byte = variant
    @JvmField val action: (PlanId) -> Any? = action
    /**
     * Fixed at construction, so a different plan needs a new instance.
     */
    @JvmField val planId: PlanId = planId

    override fun invoke() {
        val id = planId
        val callback = action
        when (variant.toInt()) {
            0 -> {
                callback(id)
            }
            1 -> {
                callback(id)
            }
            2 -> {
                callback(id)
            }
            3 -> {
                callback(id)
            }
            4 -> {
                callback(id)
            }
            else -> {
                callback(id)
            }
        }
    }
}
