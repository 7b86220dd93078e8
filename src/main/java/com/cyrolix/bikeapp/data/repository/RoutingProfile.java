/*
 * Holds one immutable set of routing preferences (a profile id, a mode of transport and per-factor
 * settings for traffic, surface, hilliness, scenery, stairs, pavement and counter direction) and
 * exposes them through RoutingProfileSettings. The track factor is not stored; getTrack, hashCode
 * and toString all use the fixed NOT_CONSIDERED constant in its place. equals, hashCode and
 * toString follow the Kotlin data-class pattern over the stored fields.
 */
package com.cyrolix.bikeapp.data.repository;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings;

import kotlin.jvm.internal.Intrinsics;

import tech.bralafen.navigation.routing.CounterDirectionFactorSetting;
import tech.bralafen.navigation.routing.HillinessFactorSetting;
import tech.bralafen.navigation.routing.PavementFactorSetting;
import tech.bralafen.navigation.routing.RoutingFactorProfile;
import tech.bralafen.navigation.routing.SceneryFactorSetting;
import tech.bralafen.navigation.routing.StairsFactorSetting;
import tech.bralafen.navigation.routing.SurfaceFactorSetting;
import tech.bralafen.navigation.routing.TrackFactorSetting;
import tech.bralafen.navigation.routing.TrafficFactorSetting;

public final class RoutingProfile implements RoutingProfileSettings {
    public final CounterDirectionFactorSetting counterDirection;
    public final HillinessFactorSetting hilliness;
    public final RoutingFactorProfile id;
    public final ModeOfTransport modeOfTransport;
    public final PavementFactorSetting pavement;
    public final SceneryFactorSetting scenery;
    public final StairsFactorSetting stairs;
    public final SurfaceFactorSetting surface;
    public final TrafficFactorSetting traffic;

    /**
     * Only id and modeOfTransport are null-checked; the seven factor settings are stored as given,
     * but hashCode dereferences each of them, so it needs them non-null.
     */
    public RoutingProfile(RoutingFactorProfile id, ModeOfTransport modeOfTransport, TrafficFactorSetting trafficFactorSetting, SurfaceFactorSetting surfaceFactorSetting, HillinessFactorSetting hillinessFactorSetting, SceneryFactorSetting sceneryFactorSetting, StairsFactorSetting stairsFactorSetting, PavementFactorSetting pavementFactorSetting, CounterDirectionFactorSetting counterDirectionFactorSetting) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(modeOfTransport, "modeOfTransport");
        this.id = id;
        this.modeOfTransport = modeOfTransport;
        this.traffic = trafficFactorSetting;
        this.surface = surfaceFactorSetting;
        this.hilliness = hillinessFactorSetting;
        this.scenery = sceneryFactorSetting;
        this.stairs = stairsFactorSetting;
        this.pavement = pavementFactorSetting;
        this.counterDirection = counterDirectionFactorSetting;
    }

    /**
     * Compares fields by identity (==) rather than equals(), so two profiles are equal only when
     * every field holds the very same instance; the track factor is skipped because it is the same
     * constant for every profile.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutingProfile)) {
            return false;
        }
        RoutingProfile routingProfile = (RoutingProfile) obj;
        return this.id == routingProfile.id && this.modeOfTransport == routingProfile.modeOfTransport && this.traffic == routingProfile.traffic && this.surface == routingProfile.surface && this.hilliness == routingProfile.hilliness && this.scenery == routingProfile.scenery && this.stairs == routingProfile.stairs && this.pavement == routingProfile.pavement && this.counterDirection == routingProfile.counterDirection;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final CounterDirectionFactorSetting getCounterDirection() {
        return this.counterDirection;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final HillinessFactorSetting getHilliness() {
        return this.hilliness;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final RoutingFactorProfile getId() {
        return this.id;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final ModeOfTransport getModeOfTransport() {
        return this.modeOfTransport;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final PavementFactorSetting getPavement() {
        return this.pavement;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final SceneryFactorSetting getScenery() {
        return this.scenery;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final StairsFactorSetting getStairs() {
        return this.stairs;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final SurfaceFactorSetting getSurface() {
        return this.surface;
    }

    /**
     * No field backs the track factor, so every profile reports NOT_CONSIDERED whatever settings
     * it was built with.
     */
    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final TrackFactorSetting getTrack() {
        return TrackFactorSetting.NOT_CONSIDERED;
    }

    @Override // com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
    public final TrafficFactorSetting getTraffic() {
        return this.traffic;
    }

    /**
     * Folds the field hashes in constructor parameter order, with track inserted after scenery,
     * using the usual multiply-by-31 step: each step is previous * 31 + next, so with id hashing
     * to 1 and modeOfTransport to 2 the first step gives 1 * 31 + 2 = 33, which then becomes 33 *
     * 31 + traffic's hash. The constant track hash adds the same amount to every profile, and int
     * overflow simply wraps. Equal profiles share instances field by field, so they always get
     * equal hashes.
     */
    public final int hashCode() {
        return this.counterDirection.hashCode() + ((this.pavement.hashCode() + ((this.stairs.hashCode() + ((TrackFactorSetting.NOT_CONSIDERED.hashCode() + ((this.scenery.hashCode() + ((this.hilliness.hashCode() + ((this.surface.hashCode() + ((this.traffic.hashCode() + ((this.modeOfTransport.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Lists the fields in the same order as hashCode, printing the track slot as the
     * NOT_CONSIDERED constant.
     */
    public final String toString() {
        return "RoutingProfile(id=" + this.id + ", modeOfTransport=" + this.modeOfTransport + ", traffic=" + this.traffic + ", surface=" + this.surface + ", hilliness=" + this.hilliness + ", scenery=" + this.scenery + ", track=" + TrackFactorSetting.NOT_CONSIDERED + ", stairs=" + this.stairs + ", pavement=" + this.pavement + ", counterDirection=" + this.counterDirection + ")";
    }
}
