/*
 * Turns a value from the layer switch UI into an analytics event plus a view model update,
 * choosing both by classId. The event is logged synchronously, before the coroutine is launched,
 * so it is recorded even if viewModelScope later cancels the update. Every branch hands its work
 * to AirPollutionVisibilityAction with a selector from 0 to 3.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.AirPollutionToggleState
import com.cyrolix.bikeapp.ops.analytics.generated.GlobalHeatmapToggleState
import com.cyrolix.bikeapp.ops.analytics.generated.MapStyleSelectStyle
import com.cyrolix.bikeapp.ops.analytics.generated.PersonalHeatmapToggleState
import com.cyrolix.bikeapp.ui.map.MapStyleId
import kotlinx.coroutines.launch

/** Logs the layer switch analytics event for [classId] and launches the matching view model update. */
class LayerSwitchModelAction(
    private val model: LayerSwitchViewModel,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // value must suit the branch: a MapStyleId for 0 and a Boolean otherwise. A null or
        // wrong-typed value throws before anything is logged.
        when (classId) {
            0 -> {
                val id = value as MapStyleId
                val style =
                    when (id.ordinal) {
                        0 -> MapStyleSelectStyle.Surface
                        1 -> MapStyleSelectStyle.Satellite
                        else -> throw NoWhenBranchMatchedException()
                    }
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("MapStyleSelect", mapOf("style" to StringValue(style.propertyValue))),
                )
                // Selector 3 is shared with the fallback branch; here its flag is true only when
                // the chosen id equals MapStyleId.Satellite.
                model.viewModelScope.launch { AirPollutionVisibilityAction(model, 3, id == MapStyleId.Satellite).invoke() }
            }
            1 -> {
                val visible = value as Boolean
                val state = if (visible) AirPollutionToggleState.Active else AirPollutionToggleState.Inactive
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("AirPollutionToggle", mapOf("state" to StringValue(state.propertyValue))),
                )
                model.viewModelScope.launch { AirPollutionVisibilityAction(model, 0, visible).invoke() }
            }
            2 -> {
                val visible = value as Boolean
                val state = if (visible) GlobalHeatmapToggleState.Active else GlobalHeatmapToggleState.Inactive
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("GlobalHeatmapToggle", mapOf("state" to StringValue(state.propertyValue))),
                )
                model.viewModelScope.launch { AirPollutionVisibilityAction(model, 1, visible).invoke() }
            }
            3 -> {
                val visible = value as Boolean
                val state = if (visible) PersonalHeatmapToggleState.Active else PersonalHeatmapToggleState.Inactive
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("PersonalHeatmapToggle", mapOf("state" to StringValue(state.propertyValue))),
                )
                model.viewModelScope.launch { AirPollutionVisibilityAction(model, 2, visible).invoke() }
            }
            else -> {
                val visible = value as Boolean
                model.viewModelScope.launch { AirPollutionVisibilityAction(model, 3, visible).invoke() }
            }
        }
        // Callers get Unit, not the launched Job, so they cannot wait for or cancel the update.
        return Unit
    }
}
