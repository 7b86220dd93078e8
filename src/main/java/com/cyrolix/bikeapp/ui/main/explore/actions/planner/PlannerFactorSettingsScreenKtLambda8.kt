/*
 * Stores one call's full argument list plus two flag words, so the composer can invoke it later
 * and redraw the planner factor settings with the same inputs.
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

// Recomposition lambda that calls PlannerFactorSettingsContent again with the captured arguments
class PlannerFactorSettingsScreenKtLambda8(
    val profile: RoutingFactorProfile,
    val visible: Boolean,
    val settings: RoutingProfileSettings,
    val vehicle: Vehicle,
    val dispatcher: RememberEventDispatcher,
    val showDetails: Boolean,
    val onDismiss: Function0<Unit>,
    val onValueChange: Function0<Unit>,
    val modifier: Modifier,
    val showExtra: Boolean,
    val onReset: Function0<Unit>,
    val changedFlagsA: Int,
    val changedFlagsB: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed argument of invoke goes unused; both flag words come from the captured fields.
     */
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // The lowest bit of the first flag word is forced on before it goes to updateChangedFlags,
        // so changedFlagsA=6 becomes 7; changedFlagsB is forwarded unchanged.
        val updatedFlags = Updater.updateChangedFlags(changedFlagsA or 1)
        PlannerFactorSettingsContent(
            profile,
            visible,
            settings,
            vehicle,
            dispatcher,
            showDetails,
            onDismiss,
            onValueChange,
            modifier,
            showExtra,
            onReset,
            composer,
            updatedFlags,
            changedFlagsB,
        )
    }
}
