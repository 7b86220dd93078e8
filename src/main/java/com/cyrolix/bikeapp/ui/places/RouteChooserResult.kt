/*
 * Three route chooser outcomes: Success with a target, Cancelled, or Clear; Success and Clear may
 * carry a planner slot id.
 */
package com.cyrolix.bikeapp.ui.places

import com.cyrolix.bikeapp.pojos.RouteTarget

sealed interface RouteChooserResult {
  data class Success(val routeTarget: RouteTarget, val plannerSlotId: Int?) : RouteChooserResult

  data object Cancelled : RouteChooserResult

  data class Clear(val plannerSlotId: Int?) : RouteChooserResult
}
