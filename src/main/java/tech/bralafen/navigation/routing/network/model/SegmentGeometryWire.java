/*
 * Represents a geometry location built from a list of track locations, tagged by a locationType
 * string that defaults to "SEGMENT". Decoded instances come through the mask constructor, which
 * fails when segment is absent. Instances built in code use the ArrayList constructor, which
 * always sets locationType to "SEGMENT".
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SegmentGeometryWire extends GeometryLocationWire {
    public static final Lazy[] $childSerializers;
    public static final SegmentGeometryWire$Companion Companion = new SegmentGeometryWire$Companion();
    public final String locationType;
    public final List segment;

    static {
        // Only slot 0, the TrackLocation list serializer, is filled, and locationType at index 1
        // uses StringSerializer directly.
        $childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TrackLocation.Companion.serializer())), null};
    }

    // Bits in seenMask mark which fields were present in the decoded input; segment is required
    public SegmentGeometryWire(int seenMask, String locationType, List segment) {
        // When bit 1 is clear, the error is built from the mask and the descriptor so it can name
        // the absent required element, and no field is assigned.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, SegmentGeometryWire$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.segment = segment;
        if ((seenMask & 2) == 0) {
            this.locationType = "SEGMENT";
        } else {
            this.locationType = locationType;
        }
    }

    /**
     * Stores the given list reference as the segment.
     */
    public SegmentGeometryWire(ArrayList segment) {
        this.segment = segment;
        this.locationType = "SEGMENT";
    }
}
