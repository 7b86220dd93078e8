/*
 * Writes one boolean route setting, picked by settingId, into the route modifiers DataStore. It
 * makes no change check and logs no analytics.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import coil3.util.DrawableUtils
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStoreSetAllowStairsSetting2

// settingId selects which boolean route setting is written (0 to 3).
suspend
inline fun PlannerViewModel.setAllowStairsFactor(allowed: Boolean, settingId: Byte) {
    val routeModifiersDataStore = routeModifiersDataStore

    // The DataStore is looked up from the store's own context just before the edit.
    val context = routeModifiersDataStore.context
    DrawableUtils.edit(
        routeModifiersDataStore.getDataStore(context),
        RouteModifiersDataStoreSetAllowStairsSetting2(routeModifiersDataStore, allowed, null, settingId)
    )
}
