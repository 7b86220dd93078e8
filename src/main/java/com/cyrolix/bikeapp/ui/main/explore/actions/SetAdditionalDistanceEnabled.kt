/*
 * Saves whether additional distance is enabled for the current trip type, logging an analytics
 * event only when the saved flag actually changes.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import kotlinx.coroutines.flow.first

internal suspend fun PlannerViewModel.setAdditionalDistanceEnabled(isEnabled: Boolean) {
    val hasChanged: Boolean
    if (!_isRoundTrip.value) {
        // first() reads the stored flag before the write, so stored true and isEnabled true gives
        // hasChanged false and no event.
        hasChanged = _routeDistanceEnabled.first() != isEnabled
        routeModifiersDataStore.setRouteDistanceIsEnabled(isEnabled)
    } else {
        hasChanged = _roundTripDistanceEnabled.first() != isEnabled
        routeModifiersDataStore.setRoundTripDistanceIsEnabled(isEnabled)
    }

    if (hasChanged) {
        val params = mapOf(
            "card_id" to StringValue("additional_distance"),
            "is_round_trip" to BooleanValue(_isRoundTrip.value)
        )
        // Enabling logs RouteSearchCardExpand and disabling logs RouteSearchCardCollapse, both
        // with the same card and trip-type params.
        val event = if (isEnabled) GeneratedAnalyticsEvent("RouteSearchCardExpand", params) else GeneratedAnalyticsEvent("RouteSearchCardCollapse", params)
        AnswersUtils.logEvent(event)
    }
}
