/*
 * Holds one leg's properties: a required index plus a nullable label, transport mode and set of
 * plan tags. The first constructor takes a presence mask, rejects input without legIndex and sets
 * each absent optional field to null. The second takes all values directly. The static
 * $childSerializers array gives LegProperties$$serializer lazily created serializers for the enum
 * and set elements, in slots matching their element indices.
 */
package tech.bralafen.navigation.routing.network.mapper;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.collections.builders.SetBuilder;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.StringSerializer;
import tech.bralafen.navigation.routing.LegTransportModeValues;

@Serializable
public final class LegProperties {
    public static final LegProperties$Companion Companion = new LegProperties$Companion();
    /**
     * Slots 0 to 3 follow the element indices. Slots 0 and 1 are null because the int and string
     * elements need no lazy serializer.
     */
    public static final Lazy[] $childSerializers;
    public final int legIndex;
    public final String legLabel;
    public final LegTransportModeValues legTransportMode;
    public final Set planTags;
    
    public LegProperties(int seenFields, int legIndex, String legLabel, LegTransportModeValues legTransportMode, Set planTags) {
        // legIndex is required; the remaining fields default to null
        if (1 != (seenFields & 1)) {
            // throwMissingFieldException always throws, reporting which required element is
            // absent. For example, seenFields = 6 ends here. The throw null that follows only lets
            // the compiler see that the final fields are never left unassigned.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, LegProperties$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.legIndex = legIndex;
        // Each optional field is set from its own bit. A value passed without its bit is ignored
        // and null is stored.
        if ((seenFields & 2) == 0) {
            this.legLabel = null;
        } else {
            this.legLabel = legLabel;
        }
        if ((seenFields & 4) == 0) {
            this.legTransportMode = null;
        } else {
            this.legTransportMode = legTransportMode;
        }
        if ((seenFields & 8) == 0) {
            this.planTags = null;
        } else {
            this.planTags = planTags;
        }
    }
    
    /**
     * Builds an instance from known values with no presence check. The SetBuilder is stored as the
     * planTags field.
     */
    public LegProperties(int legIndex, String legLabel, LegTransportModeValues legTransportMode, SetBuilder planTags) {
        this.legIndex = legIndex;
        this.legLabel = legLabel;
        this.legTransportMode = legTransportMode;
        this.planTags = planTags;
    }
    
    static {
        // PUBLICATION mode lets threads race to build a serializer, but all of them use the first
        // value published.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // The enum serializer is built from LegTransportModeValues.values() under that enum's
        // qualified name. The set serializer wraps StringSerializer, matching the Set of strings
        // in planTags.
        $childSerializers = new Lazy[]{null, null, LazyKt.lazy(mode, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.LegTransportModeValues", LegTransportModeValues.values())), LazyKt.lazy(mode, () -> BuiltinSerializersKt.SetSerializer(StringSerializer.INSTANCE))};
    }
}
