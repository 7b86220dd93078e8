/*
 * Names which route plan to show, optionally tied to a planned ride (null by default) and flagged
 * as an edit preview (false by default).
 */
package com.cyrolix.bikeapp.ui.ride

import com.cyrolix.bikeapp.location.PlanId

data class PlanDetailInput(val routePlanId: PlanId, val plannedRideId: Long? = null, val isEditPreview: Boolean = false)
