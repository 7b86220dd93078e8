/*
 * Launches a coroutine in the given scope that marks a feature-discovery hint as seen. classId 0
 * passes sendoff 0, and any other value passes sendoff 1.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouteChoiceLaunch(
    private val scope: CoroutineScope,
    private val fragment: RouteChoiceFragment,
    private val classId: Byte,
) : Function0<Unit> {
  override fun invoke() {
    when (classId.toInt()) {
        0 -> {
          val scope = this.scope
          val fragment = this.fragment
          scope.launch {
            displayPlanInMapMatchedModeAction(fragment, 0)
          }
        }
        else -> {
          val scope2 = this.scope
          val fragment2 = this.fragment
          scope2.launch {
            displayPlanInMapMatchedModeAction(fragment2, 1)
          }
        }
    }
  }
}
