/*
 * Turns one user action on the map layer screen into an analytics event plus a coroutine on the
 * LayerSwitchViewModel, and classId chooses which action: 0 is a map style choice, 1 to 3 are the
 * air pollution, global heatmap and personal heatmap switches, and any other value is a switch
 * that sends no event. The invoke argument is a MapStyleId for selector 0 and a Boolean otherwise.
 * Each branch logs through model.analyticsLogger first and only then launches
 * UserFragmentOnViewCreated8 or LayerSwitchViewModelSetAirPollutionVisible1 in viewModelScope, so
 * the event is sent even if that coroutine later fails or is cancelled.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.lifecycle.viewModelScope
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.generated.AirPollutionToggleState
import com.cyrolix.bikeapp.ops.analytics.generated.GlobalHeatmapToggleState
import com.cyrolix.bikeapp.ops.analytics.generated.MapStyleSelectStyle
import com.cyrolix.bikeapp.ops.analytics.generated.PersonalHeatmapToggleState
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentOnViewCreated8
import com.cyrolix.bikeapp.ui.map.MapStyleId
import kotlinx.coroutines.launch
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import kotlin.Function1
import kotlin.Unit

class LayerSwitchScreenKtExternalSyntheticLambda0(
    private val model: LayerSwitchViewModel,
    private val classId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val unit = Unit
        when (classId.toInt()) {
            0 -> {
                val id = value as MapStyleId
                val analyticsLogger: AnswersUtils = model.analyticsLogger
                val style: MapStyleSelectStyle
                // Only the first two MapStyleId ordinals have a matching MapStyleSelectStyle:
                // ordinal 1 logs Satellite, for example, while an ordinal of 2 or more goes to the
                // else branch.
                when (id.ordinal) {
                    0 -> style = MapStyleSelectStyle.Surface
                    1 -> style = MapStyleSelectStyle.Satellite
                    else -> {
                        // In that case nothing is logged or launched, and invoke returns null
                        // instead of Unit.
                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                        return null
                    }
                }
                analyticsLogger.logEvent(
                    GeneratedAnalyticsEvent("MapStyleSelect", `Level$EnumUnboxingLocalUtility`.m(style.propertyValue, "style"))
                )
                // The coroutine runs in viewModelScope, so it is cancelled when the model is
                // cleared; the chosen style id is passed with selector 11.
                model.viewModelScope.launch(
                    block = UserFragmentOnViewCreated8(model, id, null, 11.toByte())
                )
                return unit
            }
            1 -> {
                val booleanValue = value as Boolean
                val analyticsLogger: AnswersUtils = model.analyticsLogger
                // true maps to Active and false to Inactive, so when the switch is turned on the
                // event is built from Active's propertyValue and the key "state".
                val state = if (booleanValue) AirPollutionToggleState.Active else AirPollutionToggleState.Inactive
                analyticsLogger.logEvent(
                    GeneratedAnalyticsEvent("AirPollutionToggle", `Level$EnumUnboxingLocalUtility`.m(state.propertyValue, "state"))
                )
                model.viewModelScope.launch(
                    block = LayerSwitchViewModelSetAirPollutionVisible1(model, booleanValue, null, 0.toByte())
                )
                return unit
            }
            2 -> {
                val booleanValue = value as Boolean
                val analyticsLogger: AnswersUtils = model.analyticsLogger
                val state = if (booleanValue) GlobalHeatmapToggleState.Active else GlobalHeatmapToggleState.Inactive
                analyticsLogger.logEvent(
                    GeneratedAnalyticsEvent("GlobalHeatmapToggle", `Level$EnumUnboxingLocalUtility`.m(state.propertyValue, "state"))
                )
                model.viewModelScope.launch(
                    block = LayerSwitchViewModelSetAirPollutionVisible1(model, booleanValue, null, 1.toByte())
                )
                return unit
            }
            3 -> {
                val booleanValue = value as Boolean
                val analyticsLogger: AnswersUtils = model.analyticsLogger
                val state = if (booleanValue) PersonalHeatmapToggleState.Active else PersonalHeatmapToggleState.Inactive
                analyticsLogger.logEvent(
                    GeneratedAnalyticsEvent("PersonalHeatmapToggle", `Level$EnumUnboxingLocalUtility`.m(state.propertyValue, "state"))
                )
                // The selector given to LayerSwitchViewModelSetAirPollutionVisible1 does not
                // follow classId: classId 1 passes 0, classId 2 passes 1, classId 3 passes 3 and
                // the fallback passes 2.
                model.viewModelScope.launch(
                    block = LayerSwitchViewModelSetAirPollutionVisible1(model, booleanValue, null, 3.toByte())
                )
                return unit
            }
            else -> {
                // This branch logs no analytics event, and a non-Boolean argument fails the cast
                // before anything is launched.
                val booleanValue = value as Boolean
                model.viewModelScope.launch(
                    block = LayerSwitchViewModelSetAirPollutionVisible1(model, booleanValue, null, 2.toByte())
                )
                return unit
            }
        }
    }
}
