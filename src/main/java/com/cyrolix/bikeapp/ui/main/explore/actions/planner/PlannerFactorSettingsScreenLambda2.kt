/*
 * Restart lambda for PlannerFactorSettingsEvaluateScreen. It keeps every argument and both
 * changed-flag words from one call. When Compose reruns that scope, it calls the screen again with
 * the same captured values.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import tech.bralafen.navigation.routing.RoutingFactorProfile

class PlannerFactorSettingsScreenLambda2(
    val state: PlannerSettingsUiState,
    val profile: RoutingFactorProfile,
    val isPlanning: Boolean,
    val settings: RoutingProfileSettings?,
    val vehicle: Vehicle,
    val dispatcher: RememberEventDispatcher,
    val onSettingsClick: Function0<Unit>,
    val onProfileClick: Function0<Unit>,
    val isSelected: Boolean,
    val onVehicleClick: Function0<Unit>,
    val isEnabled: Boolean,
    val onEvaluateClick: Function0<Unit>,
    val onBackClick: Function0<Unit>,
    val modifier: Modifier,
    val changedFlags: Int,
    val changedFlags1: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed value is not used; the flags come from the captured words.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 on the first word makes the rerun execute rather than skip.
        // updateChangedFlags then adjusts the stored per-parameter states for a fresh call.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        // Fourteen parameters need two changed words, so the second word is a change word too and
        // goes through the same update.
        val updateChangedFlags2 = Updater.updateChangedFlags(changedFlags1)
        val state2 = state
        PlannerSettingsScreenKt.PlannerFactorSettingsEvaluateScreen(
            state2,
            profile,
            isPlanning,
            settings,
            vehicle,
            dispatcher,
            onSettingsClick,
            onProfileClick,
            isSelected,
            onVehicleClick,
            isEnabled,
            onEvaluateClick,
            onBackClick,
            modifier,
            composer,
            updateChangedFlags,
            updateChangedFlags2,
        )
    }
}
