/*
 * Reads and writes ClosureProperties as a structure with one int element, isClosure. Decoding
 * loops until the decoder signals the end and rejects any index other than 0. It passes a presence
 * flag and the value to ClosureProperties' two-argument constructor. Encoding always writes the
 * current value.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

public final class ClosureProperties$$serializer implements GeneratedSerializer<ClosureProperties> {
    public static final ClosureProperties$$serializer INSTANCE = new ClosureProperties$$serializer();
    private static final SerialDescriptor descriptor;
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE};
    }
    
    public final ClosureProperties deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Stays 0 unless isClosure is read. With an empty object the constructor therefore gets 0
        // and substitutes 1.
        int seenFields = 0;
        int isClosure = 0;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    // An index outside the known elements is an unknown field.
                    throw new UnknownFieldException(index);
                }
                isClosure = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                // Plain assignment is enough because there is only one bit. If the key repeats,
                // the last value read wins.
                seenFields = 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ClosureProperties(seenFields, isClosure);
    }
    
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void serialize(Encoder encoder, ClosureProperties closureProperties) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // isClosure is written even when it equals its default of 1.
        compositeEncoder.encodeIntElement(serialDescriptor, 0, closureProperties.isClosure);
        compositeEncoder.endStructure(serialDescriptor);
    }
    
    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.ClosureProperties", INSTANCE, 1);
        // Marking the element optional matches the constructor's fallback to 1 when it is absent.
        pluginGeneratedSerialDescriptor.addElement("isClosure", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
