/*
 * Groups the pager, panel and top measurements with plan camera bounds and the edit-mode flag.
 */
package com.cyrolix.bikeapp.ui.ride

import tech.bralafen.navigation.ui.mapadapter.PlanCameraBounds

data class InsetInputs(
    @JvmField val pager: Float,
    @JvmField val panel: Float,
    @JvmField val top: Float,
    @JvmField val bounds: PlanCameraBounds,
    @JvmField val editModeActive: Boolean,
)
