/*
 * Stored function that replays one call of PlannerFactorSettingsEvaluateScreen with the UI state,
 * factor profile, settings, callbacks and modifier captured at construction. Instead of a defaults
 * mask it carries two changed-flags words, and invoke runs both through updateChangedFlags before
 * calling the composable with the composer from its first argument. The second argument is unused
 * and the result is always Unit.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.data.model.Vehicle;
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import tech.bralafen.navigation.routing.RoutingFactorProfile;
import tech.bralafen.navigation.routing.network.PlannerApi;

public final class PlannerFactorSettingsEvaluateScreenLambda implements Function2 {
    /**
     * Stored as a short, so only the low 16 bits of the second changed word reach the call;
     * 0x10005 arrives as 5.
     */
    public final short $$changed1;
    public final int $$changed;
    public final RoutingFactorProfile $factorProfile;
    public final Modifier $modifier;
    public final Vehicle $vehicle;
    public final Function0 $openBike;
    public final Function0 $onClose;
    public final Function0 $onLogout;
    public final Function0 $onReset;
    public final PlannerSettingsUiState $state;
    public final PlannerApi PlannerApi;
    public final boolean $addCycleway2;
    public final boolean $isMetric;
    public final boolean $isRaceBike;
    public final RoutingProfileSettings routingSettings;
    public final Function0 showConfirmDialogOnMoveBack;

    public PlannerFactorSettingsEvaluateScreenLambda(PlannerSettingsUiState plannerSettingsUiState,
            RoutingFactorProfile routingFactorProfile, boolean isRaceBike, RoutingProfileSettings routingProfileSettings,
            Vehicle vehicle, PlannerApi plannerApi, Function0 onReset, Function0 onLogout, boolean addCycleway2,
            Function0 onClose, boolean isMetric, Function0 showConfirmDialog, Function0 openBike, Modifier modifier,
            int changed, int changed1) {
        this.$state = plannerSettingsUiState;
        this.$factorProfile = routingFactorProfile;
        this.$isRaceBike = isRaceBike;
        this.routingSettings = routingProfileSettings;
        this.$vehicle = vehicle;
        this.PlannerApi = plannerApi;
        this.$onReset = onReset;
        this.$onLogout = onLogout;
        this.$addCycleway2 = addCycleway2;
        this.$onClose = onClose;
        this.$isMetric = isMetric;
        // The constructor's showConfirmDialog parameter lands here, and the composable receives it
        // in the position right after isMetric.
        this.showConfirmDialogOnMoveBack = showConfirmDialog;
        this.$openBike = openBike;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = (short) changed1;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException when the first argument is not a GapComposer.
        GapComposer composer = (GapComposer) obj;
        // Arguments go out in constructor order with the state first; only the first changed word
        // gets its lowest bit set, and the second reaches updateChangedFlags as stored.
        PlannerSettingsScreenKt.PlannerFactorSettingsEvaluateScreen(this.$state, this.$factorProfile,
                this.$isRaceBike, this.routingSettings, this.$vehicle, this.PlannerApi,
                this.$onReset,
                this.$onLogout,
                this.$addCycleway2,
                this.$onClose,
                this.$isMetric,
                this.showConfirmDialogOnMoveBack,
                this.$openBike,
                this.$modifier,
                composer,
                Updater.updateChangedFlags(this.$$changed | 1),
                Updater.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
