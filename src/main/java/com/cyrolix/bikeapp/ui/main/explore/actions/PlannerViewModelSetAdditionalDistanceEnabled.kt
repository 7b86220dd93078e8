/*
 * Saves whether extra distance is turned on, and logs an analytics event only when that value
 * changes. The trip mode picks the store: a one-way trip goes through the shared setting writer,
 * and a round trip uses setRoundTripDistanceIsEnabled. The old value is read with first() before
 * the write, so the check compares against what was stored before this call. An expand event is
 * logged when the option is enabled and a collapse event when it is disabled.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import coil3.util.DrawableUtils
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStoreSetAllowStairsSetting2
import kotlinx.coroutines.flow.first

internal suspend fun PlannerViewModel.setAdditionalDistanceEnabled(isEnabled: Boolean) {
    val routeModifiersDataStore = routeModifiersDataStore
    val isAdditionalDistanceEnabledBefore: Boolean
    if (!_isRoundTrip.value) {
        // True when the stored one-way flag differs from the request. For example, stored false
        // and isEnabled true gives true, while stored true and isEnabled true gives false.
        isAdditionalDistanceEnabledBefore = _routeDistanceEnabled.first() != isEnabled
        val context = routeModifiersDataStore.context
        // This is the same writer setAllowStairsFactor uses, with 5 in the settingId slot.
        DrawableUtils.edit(
            routeModifiersDataStore.getDataStore(context),
            RouteModifiersDataStoreSetAllowStairsSetting2(routeModifiersDataStore, isEnabled, null, 5)
        )
    } else {
        isAdditionalDistanceEnabledBefore = _roundTripDistanceEnabled.first() != isEnabled
        routeModifiersDataStore.setRoundTripDistanceIsEnabled(isEnabled)
    }

    // If nothing changed, nothing is logged, so repeating the same choice sends no event.
    if (!isAdditionalDistanceEnabledBefore) {
        return
    }

    val isRoundTrip = _isRoundTrip.value
    if (isEnabled) {
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "RouteSearchCardExpand",
                mapOf(
                    "card_id" to StringValue("additional_distance"),
                    "is_round_trip" to BooleanValue(isRoundTrip)
                )
            )
        )
        // Returning here means each call logs at most one of the two events.
        return
    }

    AnswersUtils.logEvent(
        GeneratedAnalyticsEvent(
            "RouteSearchCardCollapse",
            mapOf(
                "card_id" to StringValue("additional_distance"),
                "is_round_trip" to BooleanValue(isRoundTrip)
            )
        )
    )
}
