/*
 * Converts between the six stress level names (L1 to L5 and UNKNOWN) and the int codes 1 to 6, in
 * both directions, and opens a kotlinx.serialization structure with null checks. valueOf and name
 * are inverses over those six pairs, so name(valueOf("L4")) gives back "L4".
 */
package tech.bralafen.navigation.routing;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public abstract class StressValues$EnumUnboxingLocalUtility {

    /**
     * Begins a structure on the encoder and null-checks the resulting encoder and the given descriptor.
     */
    public static CompositeEncoder beginStructure(Encoder encoder, PluginGeneratedSerialDescriptor descriptor,
            String encoderParameterName, PluginGeneratedSerialDescriptor checkedDescriptor,
            String descriptorParameterName) {
        // The structure is opened with descriptor; checkedDescriptor is only null-checked below
        // and is never used for encoding.
        CompositeEncoder structureEncoder = encoder.beginStructure(descriptor);
        // Throws NullPointerException naming the given parameter if the encoder returned a null
        // structure encoder.
        Intrinsics.checkNotNullParameter(structureEncoder, encoderParameterName);
        Intrinsics.checkNotNullParameter(checkedDescriptor, descriptorParameterName);
        return structureEncoder;
    }

    /**
     * Maps a stress level name to its 1-based ordinal.
     *
     * @return ordinal + 1 of the named stress level
     */
    public static int valueOf(String stressType) {
        // A null name skips the switch and reaches the NullPointerException below.
        if (stressType != null) {
            switch (stressType) {
                case "L1":
                    return 1;
                case "L2":
                    return 2;
                case "L3":
                    return 3;
                case "L4":
                    return 4;
                case "L5":
                    return 5;
                case "UNKNOWN":
                    return 6;
                // Matching is exact and case-sensitive, so "l1" or "L6" throw here.
                default:
                    throw new IllegalArgumentException("No enum constant tech.bralafen.navigation.routing.StressValues."
                            .concat(stressType));
            }
        }
        throw new NullPointerException("Name is null");
    }

    public static String name(int stressValues) {
        switch (stressValues) {
            case 1:
                return "L1";
            case 2:
                return "L2";
            case 3:
                return "L3";
            case 4:
                return "L4";
            case 5:
                return "L5";
            case 6:
                return "UNKNOWN";
        }
        // Any code outside 1 to 6, such as 0 or 7, throws NullPointerException through throw null.
        throw null;
    }
}
