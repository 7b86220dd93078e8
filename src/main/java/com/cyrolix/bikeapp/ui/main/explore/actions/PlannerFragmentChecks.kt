/*
 * Accepts two plan specifications and a caller name; the body only creates an empty list and set.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.pojos.PlanSpecification

fun checkPlanSpecifications(
    specification: PlanSpecification,
    normalizedSpecification: PlanSpecification,
    callerName: String,
) {
    ArrayList<Any?>()
    LinkedHashSet<Any?>()
}
