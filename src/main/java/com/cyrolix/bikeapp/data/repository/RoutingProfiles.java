/*
 * Maps each of thirteen RoutingFactorProfile keys to a fixed RoutingProfile that pairs the key
 * with a ModeOfTransport and seven routing-factor settings, built once in the static initializer
 * into an immutable persistent map. getOrDefault looks a key up there and falls back to the
 * casual-cycling profile, which is both the first map entry and the default. Every electric
 * variant repeats the settings of its non-electric counterpart and differs only in its mode of
 * transport.
 */
package com.cyrolix.bikeapp.data.repository;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;

import kotlin.Pair;

import kotlinx.collections.immutable.PersistentMap;
import kotlinx.collections.immutable.ExtensionsKt;

import tech.bralafen.navigation.routing.CounterDirectionFactorSetting;
import tech.bralafen.navigation.routing.HillinessFactorSetting;
import tech.bralafen.navigation.routing.PavementFactorSetting;
import tech.bralafen.navigation.routing.RoutingFactorProfile;
import tech.bralafen.navigation.routing.SceneryFactorSetting;
import tech.bralafen.navigation.routing.StairsFactorSetting;
import tech.bralafen.navigation.routing.SurfaceFactorSetting;
import tech.bralafen.navigation.routing.TrafficFactorSetting;

public abstract class RoutingProfiles {
    public static final RoutingProfile defaultProfile;
    public static final PersistentMap profiles;

    static {
        // Sized for exactly thirteen pairs at indexes 0 to 12; adding a profile without enlarging
        // the array throws ArrayIndexOutOfBoundsException during class initialisation.
        Pair[] pairArray = new Pair[13];
        // Created before the first pair so the CASUAL_CYCLING entry and the fallback are the same
        // object: getOrDefault returns an identical instance for CASUAL_CYCLING and for any
        // missing key.
        defaultProfile = new RoutingProfile(RoutingFactorProfile.CASUAL_CYCLING, ModeOfTransport.HYBRID_BIKE, TrafficFactorSetting.REQUIRE_LOW, SurfaceFactorSetting.PREFER_PAVED, HillinessFactorSetting.PREFER_FLAT, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID);
        Pair pair = new Pair(RoutingFactorProfile.CASUAL_CYCLING, defaultProfile);
        pairArray[0] = pair;
        // Electric variants copy the settings of the entry above and change only the mode, here
        // HYBRID_BIKE to ELECTRIC_HYBRID_BIKE.
        Pair pair2 = new Pair(RoutingFactorProfile.E_CASUAL_CYCLING, new RoutingProfile(RoutingFactorProfile.E_CASUAL_CYCLING, ModeOfTransport.ELECTRIC_HYBRID_BIKE, TrafficFactorSetting.REQUIRE_LOW, SurfaceFactorSetting.PREFER_PAVED, HillinessFactorSetting.PREFER_FLAT, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[1] = pair2;
        // Differs from casual cycling only in traffic: TRAFFIC_FREE instead of REQUIRE_LOW.
        Pair pair3 = new Pair(RoutingFactorProfile.SAFE_CYCLING, new RoutingProfile(RoutingFactorProfile.SAFE_CYCLING, ModeOfTransport.HYBRID_BIKE, TrafficFactorSetting.TRAFFIC_FREE, SurfaceFactorSetting.PREFER_PAVED, HillinessFactorSetting.PREFER_FLAT, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[2] = pair3;
        Pair pair4 = new Pair(RoutingFactorProfile.E_SAFE_CYCLING, new RoutingProfile(RoutingFactorProfile.E_SAFE_CYCLING, ModeOfTransport.ELECTRIC_HYBRID_BIKE, TrafficFactorSetting.TRAFFIC_FREE, SurfaceFactorSetting.PREFER_PAVED, HillinessFactorSetting.PREFER_FLAT, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[3] = pair4;
        // Commuting relaxes most preferences: neutral surface, scenery not considered, and
        // counter-direction riding avoided only if reasonable, a setting otherwise used only for
        // walking.
        Pair pair5 = new Pair(RoutingFactorProfile.COMMUTE_CYCLING, new RoutingProfile(RoutingFactorProfile.COMMUTE_CYCLING, ModeOfTransport.HYBRID_BIKE, TrafficFactorSetting.PREFER_LOW, SurfaceFactorSetting.NEUTRAL, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.NOT_CONSIDERED, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.AVOID_IF_REASONABLE));
        pairArray[4] = pair5;
        Pair pair6 = new Pair(RoutingFactorProfile.E_COMMUTE_CYCLING, new RoutingProfile(RoutingFactorProfile.E_COMMUTE_CYCLING, ModeOfTransport.ELECTRIC_HYBRID_BIKE, TrafficFactorSetting.PREFER_LOW, SurfaceFactorSetting.NEUTRAL, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.NOT_CONSIDERED, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.AVOID_IF_REASONABLE));
        pairArray[5] = pair6;
        // The mountain pair is the only one preferring unpaved surfaces; its electric twin below
        // uses ELECTRIC_BIKE as its mode.
        Pair pair7 = new Pair(RoutingFactorProfile.MOUNTAIN_BIKING, new RoutingProfile(RoutingFactorProfile.MOUNTAIN_BIKING, ModeOfTransport.MOUNTAIN_BIKE, TrafficFactorSetting.REQUIRE_LOW, SurfaceFactorSetting.PREFER_UNPAVED, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[6] = pair7;
        Pair pair8 = new Pair(RoutingFactorProfile.E_MOUNTAIN_BIKING, new RoutingProfile(RoutingFactorProfile.E_MOUNTAIN_BIKING, ModeOfTransport.ELECTRIC_BIKE, TrafficFactorSetting.REQUIRE_LOW, SurfaceFactorSetting.PREFER_UNPAVED, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[7] = pair8;
        // The road pair is the only one requiring paved surfaces.
        Pair pair9 = new Pair(RoutingFactorProfile.ROAD_CYCLING, new RoutingProfile(RoutingFactorProfile.ROAD_CYCLING, ModeOfTransport.ROAD_BIKE, TrafficFactorSetting.PREFER_LOW, SurfaceFactorSetting.REQUIRE_PAVED, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[8] = pair9;
        Pair pair10 = new Pair(RoutingFactorProfile.E_ROAD_CYCLING, new RoutingProfile(RoutingFactorProfile.E_ROAD_CYCLING, ModeOfTransport.ELECTRIC_ROAD_BIKE, TrafficFactorSetting.PREFER_LOW, SurfaceFactorSetting.REQUIRE_PAVED, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[9] = pair10;
        // Gravel keeps low-traffic routing but treats surface as NEUTRAL.
        Pair pair11 = new Pair(RoutingFactorProfile.GRAVEL_RIDING, new RoutingProfile(RoutingFactorProfile.GRAVEL_RIDING, ModeOfTransport.GRAVEL_BIKE, TrafficFactorSetting.REQUIRE_LOW, SurfaceFactorSetting.NEUTRAL, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[10] = pair11;
        Pair pair12 = new Pair(RoutingFactorProfile.E_GRAVEL_RIDING, new RoutingProfile(RoutingFactorProfile.E_GRAVEL_RIDING, ModeOfTransport.ELECTRIC_GRAVEL_BIKE, TrafficFactorSetting.REQUIRE_LOW, SurfaceFactorSetting.NEUTRAL, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.STRICTLY_AVOID, PavementFactorSetting.AVOID_IF_REASONABLE, CounterDirectionFactorSetting.STRICTLY_AVOID));
        pairArray[11] = pair12;
        // Walking is the single entry that tolerates stairs and prefers pavements; all twelve
        // cycling profiles strictly avoid stairs and avoid pavements if reasonable.
        Pair pair13 = new Pair(RoutingFactorProfile.WALKING, new RoutingProfile(RoutingFactorProfile.WALKING, ModeOfTransport.WALK, TrafficFactorSetting.TRAFFIC_FREE, SurfaceFactorSetting.NEUTRAL, HillinessFactorSetting.AVOID_STEEP_CLIMBS, SceneryFactorSetting.PREFER_SCENIC, StairsFactorSetting.TOLERATE, PavementFactorSetting.PREFER, CounterDirectionFactorSetting.AVOID_IF_REASONABLE));
        pairArray[12] = pair13;
        // persistentMapOf yields an immutable map, so the table cannot change after class
        // initialisation; a repeated key would leave only one entry.
        profiles = ExtensionsKt.persistentMapOf(pairArray);
    }

    /**
     * Example: getOrDefault(ROAD_CYCLING) returns the ROAD_BIKE profile, while any key absent from
     * the map gets defaultProfile rather than null.
     */
    public static final RoutingProfile getOrDefault(RoutingFactorProfile routingFactorProfile) {
        // Calling getClass() on a null argument throws NullPointerException before the lookup.
        routingFactorProfile.getClass();
        RoutingProfile profile = (RoutingProfile)profiles.get((Object)routingFactorProfile);
        if (profile != null) {
            return profile;
        }
        return defaultProfile;
    }
}
