/*
 * Converts route statistics to and from any kotlinx.serialization format through a descriptor of
 * twelve named, optional elements. deserialize reads elements in whatever order the decoder
 * reports them and records each one it sees in a bitmask. It then passes that mask and the values
 * to the Stats constructor, which turns every field not seen into zero. serialize writes a field
 * only when it is non-zero or the encoder asks for defaults, so omitted zeros read back as zeros.
 * Element indices 0 to 11 must mean the same field in the descriptor, childSerializers, the
 * deserialize switch and the serialize calls.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class Stats$$serializer implements GeneratedSerializer<Stats> {
    /**
     * Shared singleton. It is declared before the static block, and Java runs static initializers
     * in textual order, so INSTANCE is already non-null when the descriptor receives it.
     */
    public static final Stats$$serializer INSTANCE = new Stats$$serializer();

    private static final SerialDescriptor descriptor;

    static {
        // The element count of 12 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
            "tech.bralafen.navigation.routing.network.model.Stats",
            INSTANCE,
            12
        );
        // Call order fixes each element's index, starting at 0. The true flag marks the element
        // optional, so input may leave it out.
        serialDescriptor.addElement("distanceMeters", true);
        serialDescriptor.addElement("durationSeconds", true);
        serialDescriptor.addElement("elevationGainMeters", true);
        serialDescriptor.addElement("elevationDropMeters", true);
        serialDescriptor.addElement("bikeConvenience", true);
        serialDescriptor.addElement("bikeFriendlyRoutesPercentage", true);
        serialDescriptor.addElement("walkConvenience", true);
        serialDescriptor.addElement("walkFriendlyRoutesPercentage", true);
        serialDescriptor.addElement("physicalEffortKj", true);
        serialDescriptor.addElement("emissionsGramsCo2", true);
        // Indices 10 and 11 are the two double-valued elements; every earlier index holds an int.
        serialDescriptor.addElement("safetyScore", true);
        serialDescriptor.addElement("airPollutionNo2", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // One serializer per element in index order: ten IntSerializers for indices 0 to 9, then
        // two DoubleSerializers for 10 and 11. This matches the decode and encode calls.
        return new KSerializer[] {
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            IntSerializer.INSTANCE,
            DoubleSerializer.INSTANCE,
            DoubleSerializer.INSTANCE,
        };
    }

    @Override
    public Stats deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Bit i (value 1 << i) is set when element i is decoded. For example, input holding only
        // distanceMeters and safetyScore gives seen = 1 | 1024 = 1025.
        int seen = 0;
        // These zeros are placeholders only; the constructor ignores any value whose bit is left
        // clear.
        int distanceMeters = 0;
        int durationSeconds = 0;
        int elevationGainMeters = 0;
        int elevationDropMeters = 0;
        int bikeConvenience = 0;
        int bikeFriendlyRoutesPercentage = 0;
        int walkConvenience = 0;
        int walkFriendlyRoutesPercentage = 0;
        int physicalEffortKj = 0;
        int emissionsGramsCo2 = 0;
        double safetyScore = 0.0;
        double airPollutionNo2 = 0.0;
        boolean proceed = true;
        // Loops until the decoder reports DECODE_DONE. If the same index arrives twice, the later
        // value overwrites the earlier one, and the bit stays set.
        while (proceed) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    proceed = false;
                    break;
                case 0:
                    distanceMeters = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    durationSeconds = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    elevationGainMeters = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    elevationDropMeters = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    bikeConvenience = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    bikeFriendlyRoutesPercentage = compositeDecoder.decodeIntElement(serialDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    walkConvenience = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    walkFriendlyRoutesPercentage = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                    seen |= 128;
                    break;
                case 8:
                    physicalEffortKj = compositeDecoder.decodeIntElement(serialDescriptor, 8);
                    seen |= 256;
                    break;
                case 9:
                    emissionsGramsCo2 = compositeDecoder.decodeIntElement(serialDescriptor, 9);
                    seen |= 512;
                    break;
                case 10:
                    safetyScore = compositeDecoder.decodeDoubleElement(serialDescriptor, 10);
                    seen |= 1024;
                    break;
                case 11:
                    airPollutionNo2 = compositeDecoder.decodeDoubleElement(serialDescriptor, 11);
                    seen |= 2048;
                    break;
                // Any index the descriptor does not define stops decoding with
                // UnknownFieldException.
                default:
                    throw new UnknownFieldException(index);
            }
        }

        // The structure is closed before the object is built, so the decoder finishes its
        // bookkeeping even though construction itself cannot fail.
        compositeDecoder.endStructure(serialDescriptor);
        // Passes the mask first. The constructor uses it to decide, per field, between the decoded
        // value and zero.
        return new Stats(
            seen,
            distanceMeters,
            durationSeconds,
            elevationGainMeters,
            elevationDropMeters,
            bikeConvenience,
            bikeFriendlyRoutesPercentage,
            walkConvenience,
            walkFriendlyRoutesPercentage,
            physicalEffortKj,
            emissionsGramsCo2,
            safetyScore,
            airPollutionNo2
        );
    }

    /**
     * Returns the one descriptor built in the static block, shared by every call.
     */
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Stats stats) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // A zero is skipped unless the encoder asks for defaults. Skipping is lossless, because a
        // missing element decodes back to zero.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || stats.distanceMeters != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 0, stats.distanceMeters);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || stats.durationSeconds != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 1, stats.durationSeconds);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || stats.elevationGainMeters != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 2, stats.elevationGainMeters);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || stats.elevationDropMeters != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 3, stats.elevationDropMeters);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || stats.bikeConvenience != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 4, stats.bikeConvenience);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || stats.bikeFriendlyRoutesPercentage != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 5, stats.bikeFriendlyRoutesPercentage);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || stats.walkConvenience != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 6, stats.walkConvenience);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || stats.walkFriendlyRoutesPercentage != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 7, stats.walkFriendlyRoutesPercentage);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || stats.physicalEffortKj != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 8, stats.physicalEffortKj);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || stats.emissionsGramsCo2 != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 9, stats.emissionsGramsCo2);
        }

        // Double.compare treats -0.0 and NaN as different from 0.0, so both are written rather
        // than dropped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || Double.compare(stats.safetyScore, 0.0) != 0) {
            compositeEncoder.encodeDoubleElement(serialDescriptor, 10, stats.safetyScore);
        }

        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || Double.compare(stats.airPollutionNo2, 0.0) != 0) {
            compositeEncoder.encodeDoubleElement(serialDescriptor, 11, stats.airPollutionNo2);
        }

        // Closes the structure opened above; every encodeXxxElement call must come before this.
        compositeEncoder.endStructure(serialDescriptor);
    }
}
