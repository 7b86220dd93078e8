/*
 * Read-only view of a routing profile: which profile it is, the mode of transport, and eight
 * per-factor settings that steer routing, such as traffic, surface and hilliness. It declares
 * getters only, so each implementer decides where the values come from.
 * SuggestedRoutingProfileSettings carries the same ten values as public fields but does not
 * implement this interface.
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

public interface RoutingProfileSettings {
    CounterDirectionFactorSetting getCounterDirection();

    HillinessFactorSetting getHilliness();

    RoutingFactorProfile getId();

    ModeOfTransport getModeOfTransport();

    PavementFactorSetting getPavement();

    SceneryFactorSetting getScenery();

    StairsFactorSetting getStairs();

    SurfaceFactorSetting getSurface();

    TrackFactorSetting getTrack();

    TrafficFactorSetting getTraffic();
}
