/*
 * Stored function that replays one call of PlannerFactorSettingsContent: the constructor captures
 * every parameter along with a changed-flags word and a defaults mask, and invoke passes them back
 * unchanged with the composer taken from its first argument. The second argument is ignored and
 * Unit is returned, so the function matters only for its effect on the composition.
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

public final class PlannerFactorSettingsContentLambda implements Function2 {
    public final int $$changed;
    /**
     * Kept as a short, so only the low 16 bits of the defaults given to the constructor survive;
     * 0x10003 would be stored as 3.
     */
    public final short $$default;
    public final RoutingFactorProfile $factorProfile;
    public final Modifier $modifier;
    public final Function0 $onLogout;
    public final Function0 $onReset;
    public final Vehicle $vehicle;
    public final PlannerApi PlannerApi;
    public final boolean $addCycleway2;
    public final Function0 $onClose;
    public final boolean $isRaceBike;
    public final boolean $showTitle;
    public final RoutingProfileSettings routingSettings;

    public PlannerFactorSettingsContentLambda(RoutingFactorProfile routingFactorProfile, boolean isRaceBike,
            RoutingProfileSettings routingProfileSettings, Vehicle vehicle, PlannerApi plannerApi, boolean addCycleway2,
            Function0 onReset, Function0 onLogout, Modifier modifier, boolean showTitle, Function0 onClose, int changed,
            int defaults) {
        this.$factorProfile = routingFactorProfile;
        this.$isRaceBike = isRaceBike;
        this.routingSettings = routingProfileSettings;
        this.$vehicle = vehicle;
        this.PlannerApi = plannerApi;
        this.$addCycleway2 = addCycleway2;
        this.$onReset = onReset;
        this.$onLogout = onLogout;
        this.$modifier = modifier;
        this.$showTitle = showTitle;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$default = (short) defaults;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException when the first argument is not a GapComposer.
        GapComposer composer = (GapComposer) obj;
        // The changed word gets its lowest bit set and goes through updateChangedFlags, while the
        // defaults mask is passed as captured, widened back to int.
        PlannerSettingsScreenKt.PlannerFactorSettingsContent(this.$factorProfile, this.$isRaceBike,
                this.routingSettings, this.$vehicle, this.PlannerApi, this.$addCycleway2, this.$onReset,
                this.$onLogout, this.$modifier, this.$showTitle, this.$onClose, composer,
                Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
