/*
 * Passes the stairs permission and factor to routeModifiersDataStore unchanged.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

internal suspend fun PlannerViewModel.setAllowStairsFactor(allowed: Boolean, factor: Int) {
    routeModifiersDataStore.setAllowStairsSetting(allowed, factor = factor)
}
