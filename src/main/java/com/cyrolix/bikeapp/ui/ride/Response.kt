/*
 * Plan input given by a response id, which may be narrowed to one plan id.
 */
package com.cyrolix.bikeapp.ui.ride

data class Response(val responseId: String, val onlyPlanId: String?) : PlanInput
