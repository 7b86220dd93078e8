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

/**
 * Restart lambda for PlannerFactorSettingsScreen, capturing its arguments and change flags for
 * recomposition.
 */
class PlannerFactorSettingsScreenLambda5(
    val profile: RoutingFactorProfile,
    val isPlanning: Boolean,
    val settings: RoutingProfileSettings?,
    val vehicle: Vehicle,
    val dispatcher: RememberEventDispatcher,
    val isSelected: Boolean,
    val onSettingsClick: Function0<Unit>,
    val onProfileClick: Function0<Unit>,
    val modifier: Modifier,
    val onEvaluateClick: Function0<Unit>,
    val changedFlags: Int,
    val changedFlags1: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 is forced on the first flag word so the rerun always executes rather than
        // skipping. The second word (ten parameters fit in one changed word) is the defaults mask,
        // passed on as captured.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        val updateChangedFlags2 = changedFlags1
        PlannerSettingsScreenKt.PlannerFactorSettingsScreen(
            profile,
            isPlanning,
            settings,
            vehicle,
            dispatcher,
            isSelected,
            onSettingsClick,
            onProfileClick,
            modifier,
            onEvaluateClick,
            composer,
            updateChangedFlags,
            updateChangedFlags2,
        )
    }
}
