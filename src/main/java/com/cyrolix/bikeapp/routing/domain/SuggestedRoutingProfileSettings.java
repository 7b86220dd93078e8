/*
 * Holds a suggested routing profile: the profile id, the mode of transport and eight factor
 * settings, all set once in the constructor and stored in final public fields. Equality and
 * hashing cover all ten fields, so two suggestions whose fields refer to the same values compare
 * equal and hash alike. toString prints each field by name for logs. It carries the same values
 * that RoutingProfileSettings exposes through getters, but as fields.
 */
package com.cyrolix.bikeapp.routing.domain;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import tech.bralafen.navigation.routing.CounterDirectionFactorSetting;
import tech.bralafen.navigation.routing.HillinessFactorSetting;
import tech.bralafen.navigation.routing.PavementFactorSetting;
import tech.bralafen.navigation.routing.RoutingFactorProfile;
import tech.bralafen.navigation.routing.SceneryFactorSetting;
import tech.bralafen.navigation.routing.StairsFactorSetting;
import tech.bralafen.navigation.routing.SurfaceFactorSetting;
import tech.bralafen.navigation.routing.TrackFactorSetting;
import tech.bralafen.navigation.routing.TrafficFactorSetting;

public final class SuggestedRoutingProfileSettings {
    public final RoutingFactorProfile id;
    public final ModeOfTransport modeOfTransport;
    public final TrafficFactorSetting traffic;
    public final SurfaceFactorSetting surface;
    public final HillinessFactorSetting hilliness;
    public final SceneryFactorSetting scenery;
    public final TrackFactorSetting track;
    public final StairsFactorSetting stairs;
    public final PavementFactorSetting pavement;
    public final CounterDirectionFactorSetting counterDirection;

    /**
     * Stores each argument as given, with no null checks; hashCode and toString tolerate null
     * fields, and equals treats two nulls in the same field as matching.
     */
    public SuggestedRoutingProfileSettings(RoutingFactorProfile id, ModeOfTransport modeOfTransport, TrafficFactorSetting traffic, SurfaceFactorSetting surface, HillinessFactorSetting hilliness, SceneryFactorSetting scenery, TrackFactorSetting track, StairsFactorSetting stairs, PavementFactorSetting pavement, CounterDirectionFactorSetting counterDirection) {
        this.id = id;
        this.modeOfTransport = modeOfTransport;
        this.traffic = traffic;
        this.surface = surface;
        this.hilliness = hilliness;
        this.scenery = scenery;
        this.track = track;
        this.stairs = stairs;
        this.pavement = pavement;
        this.counterDirection = counterDirection;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof SuggestedRoutingProfileSettings)) {
            return false;
        }
        SuggestedRoutingProfileSettings suggestedRoutingProfileSettings = (SuggestedRoutingProfileSettings) other;
        // Fields are compared with ==, so equality depends on the identity of each referenced
        // value; this matches value equality only where each value has a single instance, as enum
        // constants do.
        return this.id == suggestedRoutingProfileSettings.id && this.modeOfTransport == suggestedRoutingProfileSettings.modeOfTransport && this.traffic == suggestedRoutingProfileSettings.traffic && this.surface == suggestedRoutingProfileSettings.surface && this.hilliness == suggestedRoutingProfileSettings.hilliness && this.scenery == suggestedRoutingProfileSettings.scenery && this.track == suggestedRoutingProfileSettings.track && this.stairs == suggestedRoutingProfileSettings.stairs && this.pavement == suggestedRoutingProfileSettings.pavement && this.counterDirection == suggestedRoutingProfileSettings.counterDirection;
    }

    public final int hashCode() {
        RoutingFactorProfile routingFactorProfile = this.id;
        // Folds the fields in declaration order as h = h * 31 + fieldHash, counting null as 0, and
        // int overflow wraps silently.
        int hashCode = (((((((((((((((((routingFactorProfile == null ? 0 : routingFactorProfile.hashCode()) * 31) + (this.modeOfTransport == null ? 0 : this.modeOfTransport.hashCode())) * 31) + (this.traffic == null ? 0 : this.traffic.hashCode())) * 31) + (this.surface == null ? 0 : this.surface.hashCode())) * 31) + (this.hilliness == null ? 0 : this.hilliness.hashCode())) * 31) + (this.scenery == null ? 0 : this.scenery.hashCode())) * 31) + (this.track == null ? 0 : this.track.hashCode())) * 31) + (this.stairs == null ? 0 : this.stairs.hashCode())) * 31) + (this.pavement == null ? 0 : this.pavement.hashCode())) * 31;
        CounterDirectionFactorSetting counterDirectionFactorSetting = this.counterDirection;
        // With only counterDirection set and hashing to 5, every earlier term is 0 and the result
        // is 5; with only id set, its hash ends up multiplied by 31 nine times.
        return hashCode + (counterDirectionFactorSetting != null ? counterDirectionFactorSetting.hashCode() : 0);
    }

    /**
     * The output has the form SuggestedRoutingProfileSettings(id=..., ..., counterDirection=...),
     * and string concatenation prints null fields as null.
     */
    public final String toString() {
        return "SuggestedRoutingProfileSettings(id=" + this.id + ", modeOfTransport=" + this.modeOfTransport + ", traffic=" + this.traffic + ", surface=" + this.surface + ", hilliness=" + this.hilliness + ", scenery=" + this.scenery + ", track=" + this.track + ", stairs=" + this.stairs + ", pavement=" + this.pavement + ", counterDirection=" + this.counterDirection + ')';
    }
}
