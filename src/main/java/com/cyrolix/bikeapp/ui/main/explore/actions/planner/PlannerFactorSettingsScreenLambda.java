/*
 * Stored function that replays one call of PlannerFactorSettingsScreen: the constructor captures
 * the profile, settings, vehicle, planner api, flags, callbacks and modifier together with a
 * changed-flags word and a defaults mask, and invoke sends them back with the composer taken from
 * its first argument. The second argument is ignored and Unit is returned.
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

public final class PlannerFactorSettingsScreenLambda implements Function2 {
    public final int $$changed;
    /**
     * Kept as a byte, so only the low 8 bits of the defaults given to the constructor are stored;
     * 0x103 becomes 3, and values from 0x80 to 0xFF turn negative and then sign-extend when passed
     * on as an int.
     */
    public final byte $$default;
    public final RoutingFactorProfile $factorProfile;
    public final Modifier $modifier;
    public final Function0 $onClose;
    public final Function0 $onLogout;
    public final Function0 $onReset;
    public final Vehicle $vehicle;
    public final PlannerApi PlannerApi;
    public final boolean $addCycleway2;
    public final boolean $isRaceBike;
    public final RoutingProfileSettings routingSettings;

    public PlannerFactorSettingsScreenLambda(RoutingFactorProfile routingFactorProfile, boolean isRaceBike,
            RoutingProfileSettings routingProfileSettings, Vehicle vehicle, PlannerApi plannerApi, boolean addCycleway2,
            Function0 onReset, Function0 onLogout, Modifier modifier, Function0 onClose, int changed, int defaults) {
        this.$factorProfile = routingFactorProfile;
        this.$isRaceBike = isRaceBike;
        this.routingSettings = routingProfileSettings;
        this.$vehicle = vehicle;
        this.PlannerApi = plannerApi;
        this.$addCycleway2 = addCycleway2;
        this.$onReset = onReset;
        this.$onLogout = onLogout;
        this.$modifier = modifier;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$default = (byte) defaults;
    }

    /**
     * Every field is final, so each call replays the same captured values, and different inputs
     * need a new instance.
     */
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException when the first argument is not a GapComposer.
        GapComposer composer = (GapComposer) obj;
        // The changed word, with its lowest bit set, passes through updateChangedFlags; the
        // defaults mask is passed as it was captured.
        PlannerSettingsScreenKt.PlannerFactorSettingsScreen(this.$factorProfile, this.$isRaceBike,
                this.routingSettings, this.$vehicle, this.PlannerApi, this.$addCycleway2, this.$onReset, this.$onLogout,
                this.$modifier, this.$onClose, composer, Updater.updateChangedFlags(this.$$changed | 1),
                this.$$default);
        return Unit.INSTANCE;
    }
}
