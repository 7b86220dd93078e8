/*
 * Holds immutable routing request settings, and every one of its thirteen fields is optional on
 * the wire. The serializer calls the mask constructor, which substitutes each field's default when
 * its bit is clear: null, false, or true for addRouteGeoJson. The seven-argument constructor
 * builds settings in code. It takes profile and factorPreferences as given, takes four more
 * subject to defaultsMask, and fixes the rest at their defaults. $childSerializers provides the
 * list and set serializers, indexed like the descriptor elements.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public final class RoutingSettingsWire {
    /**
     * Indexed by descriptor element. Only slots 8 (bikeSharingProvidersIds) and 9
     * (allowedTransportModes) are filled, because the other elements use fixed serializer
     * instances directly.
     */
    public static final Lazy[] $childSerializers;
    public static final RoutingSettingsWire$Companion Companion = new RoutingSettingsWire$Companion();
    public final Set allowedTransportModes;
    public final boolean addExtraSafeRoute;
    public final boolean addRouteGeoJson;
    public final List bikeSharingProvidersIds;
    public final BikeTypeWire bikeType;
    public final Double cyclingSpeedDownhillKmph;
    public final Double cyclingSpeedFlatKmph;
    public final Double cyclingSpeedUphillKmph;
    public final Integer desiredLengthMeters;
    public final FactorPreferencesDto factorPreferences;
    public final boolean optimizeWaypointOrder;
    public final Integer preferredDirection;
    public final ProfileWire profile;

    static {
        kotlin.jvm.functions.Function0<KSerializer<List<String>>> bikeSharingProvidersSerializer = () -> BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode lets concurrent first callers each run the initializer, but only one
        // result is stored and then returned to everyone.
        $childSerializers = new Lazy[]{null, null, null, null, null, null, null, null, LazyKt.lazy(lazyThreadSafetyMode, bikeSharingProvidersSerializer), LazyKt.lazy(lazyThreadSafetyMode, () -> BuiltinSerializersKt.SetSerializer(TransportModeSerializer.INSTANCE)), null, null, null};
    }

    // Bits in seenMask mark which fields were present in the decoded input
    public RoutingSettingsWire(int seenMask, ProfileWire profile, boolean addExtraSafeRoute, boolean optimizeWaypointOrder, Integer desiredLengthMeters, Double cyclingSpeedFlatKmph, Double cyclingSpeedUphillKmph, Double cyclingSpeedDownhillKmph, Integer preferredDirection, List bikeSharingProvidersIds, Set allowedTransportModes, boolean addRouteGeoJson, BikeTypeWire bikeType, FactorPreferencesDto factorPreferences) {
        // Bit 1 << n belongs to descriptor element n. For example, 1 is profile and 1024 is
        // addRouteGeoJson.
        if ((seenMask & 1) == 0) {
            this.profile = null;
        } else {
            this.profile = profile;
        }
        if ((seenMask & 2) == 0) {
            this.addExtraSafeRoute = false;
        } else {
            this.addExtraSafeRoute = addExtraSafeRoute;
        }
        if ((seenMask & 4) == 0) {
            this.optimizeWaypointOrder = false;
        } else {
            this.optimizeWaypointOrder = optimizeWaypointOrder;
        }
        if ((seenMask & 8) == 0) {
            this.desiredLengthMeters = null;
        } else {
            this.desiredLengthMeters = desiredLengthMeters;
        }
        if ((seenMask & 16) == 0) {
            this.cyclingSpeedFlatKmph = null;
        } else {
            this.cyclingSpeedFlatKmph = cyclingSpeedFlatKmph;
        }
        if ((seenMask & 32) == 0) {
            this.cyclingSpeedUphillKmph = null;
        } else {
            this.cyclingSpeedUphillKmph = cyclingSpeedUphillKmph;
        }
        if ((seenMask & 64) == 0) {
            this.cyclingSpeedDownhillKmph = null;
        } else {
            this.cyclingSpeedDownhillKmph = cyclingSpeedDownhillKmph;
        }
        if ((seenMask & 128) == 0) {
            this.preferredDirection = null;
        } else {
            this.preferredDirection = preferredDirection;
        }
        if ((seenMask & 256) == 0) {
            this.bikeSharingProvidersIds = null;
        } else {
            this.bikeSharingProvidersIds = bikeSharingProvidersIds;
        }
        if ((seenMask & 512) == 0) {
            this.allowedTransportModes = null;
        } else {
            this.allowedTransportModes = allowedTransportModes;
        }
        if ((seenMask & 1024) == 0) {
            // Unlike the other booleans, an absent addRouteGeoJson defaults to true.
            this.addRouteGeoJson = true;
        } else {
            this.addRouteGeoJson = addRouteGeoJson;
        }
        if ((seenMask & 2048) == 0) {
            this.bikeType = null;
        } else {
            this.bikeType = bikeType;
        }
        if ((seenMask & 4096) == 0) {
            this.factorPreferences = null;
        } else {
            this.factorPreferences = factorPreferences;
        }
    }

    // Bits in defaultsMask mark arguments that fall back to their defaults
    public RoutingSettingsWire(ProfileWire profile, boolean optimizeWaypointOrder, Integer desiredLengthMeters, List bikeSharingProvidersIds, BikeTypeWire bikeType, FactorPreferencesDto factorPreferences, int defaultsMask) {
        // defaultsMask reuses the descriptor bit positions of these parameters: 4 for
        // optimizeWaypointOrder, 8 for desiredLengthMeters, 256 for bikeSharingProvidersIds and
        // 2048 for bikeType. No other bit is read. Example: defaultsMask 2056 (8 | 2048) forces
        // desiredLengthMeters and bikeType to null, whatever values were passed.
        optimizeWaypointOrder = (defaultsMask & 4) != 0 ? false : optimizeWaypointOrder;
        desiredLengthMeters = (defaultsMask & 8) != 0 ? null : desiredLengthMeters;
        bikeSharingProvidersIds = (defaultsMask & 256) != 0 ? null : bikeSharingProvidersIds;
        bikeType = (defaultsMask & 2048) != 0 ? null : bikeType;
        // profile and factorPreferences have no mask bit and are stored exactly as passed,
        // including null.
        this.profile = profile;
        // The fields with no parameter get the same values the mask constructor uses for absent
        // input, including true for addRouteGeoJson.
        this.addExtraSafeRoute = false;
        this.optimizeWaypointOrder = optimizeWaypointOrder;
        this.desiredLengthMeters = desiredLengthMeters;
        this.cyclingSpeedFlatKmph = null;
        this.cyclingSpeedUphillKmph = null;
        this.cyclingSpeedDownhillKmph = null;
        this.preferredDirection = null;
        this.bikeSharingProvidersIds = bikeSharingProvidersIds;
        this.allowedTransportModes = null;
        this.addRouteGeoJson = true;
        this.bikeType = bikeType;
        this.factorPreferences = factorPreferences;
    }
}
