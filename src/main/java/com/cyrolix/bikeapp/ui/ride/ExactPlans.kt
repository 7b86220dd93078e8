/*
 * Plan input that names an explicit list of plan ids.
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId

data class ExactPlans(val planIds: List<PlanId>) : PlanInput
