/*
 * Marker is a GeoJSON-style feature pairing a point geometry with marker properties, built either
 * directly or from decoded fields. In both cases type falls back to "Feature" when no type is
 * given.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import tech.bralafen.geo.geojson.Point;

@Serializable
public final class Marker extends BralafenFeature {
    public static final Marker$Companion Companion = new Marker$Companion();
    public final String type;
    public final Point geometry;
    public final MarkerProperties properties;

    // Used by the generated serializer; each bit of seenFields marks a property that was present.
    public Marker(int seenFields, String type, Point geometry, MarkerProperties properties) {
        // Mask 6 covers bits 1 and 2, geometry and properties, so both must be present; seenFields
        // 5 lacks bit 2 and throws.
        if (6 != (seenFields & 6)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 6, Marker$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Bit 0 is type, so seenFields 6 yields "Feature" while 7 keeps the decoded type.
        if ((seenFields & 1) == 0) {
            this.type = "Feature";
        } else {
            this.type = type;
        }
        this.geometry = geometry;
        this.properties = properties;
    }

    public Marker(Point geometry, MarkerProperties properties) {
        this.type = "Feature";
        this.geometry = geometry;
        this.properties = properties;
    }
}
