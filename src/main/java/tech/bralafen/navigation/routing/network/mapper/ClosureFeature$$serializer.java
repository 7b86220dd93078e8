/*
 * Reads and writes ClosureFeature as a three-element structure: a type string, a LineString
 * geometry and a nested ClosureProperties. deserialize asks the decoder for element indices until
 * it signals the end. It records each element it reads as a bit in a mask and passes the mask and
 * the values to ClosureFeature's four-argument constructor. serialize writes all three elements in
 * index order. The static descriptor's element order defines what indices 0, 1 and 2 mean in both
 * methods, so it must stay in step with them.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

import tech.bralafen.geo.geojson.LineString;

public final class ClosureFeature$$serializer implements GeneratedSerializer<ClosureFeature> {
    public static final ClosureFeature$$serializer INSTANCE = new ClosureFeature$$serializer();
    private static final SerialDescriptor descriptor;
    /**
     * The order of this array matches the element indices: 0 type, 1 geometry, 2 properties.
     */
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, LineString.Companion.serializer(), ClosureProperties$$serializer.INSTANCE};
    }
    
    public final ClosureFeature deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Each element read sets one bit: 1 for type, 2 for geometry, 4 for properties. For
        // example, input with geometry and properties but no type ends with seenFields = 6.
        int seenFields = 0;
        String type = null;
        LineString geometry = null;
        ClosureProperties properties = null;
        boolean reading = true;
        while (reading) {
            // Indices come back in the order the input presents its keys, so fields may arrive in
            // any order; -1 is the decoder's end-of-structure signal.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    type = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    geometry = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, LineString.Companion.serializer(), geometry);
                    seenFields |= 2;
                } else {
                    if (index != 2) {
                        // An index outside 0..2 is an unknown field.
                        throw new UnknownFieldException(index);
                    }
                    properties = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, ClosureProperties$$serializer.INSTANCE, properties);
                    seenFields |= 4;
                }
            } else {
                reading = false;
            }
        }
        // endStructure closes the structure opened above and must run after the loop, before the
        // object is built.
        compositeDecoder.endStructure(serialDescriptor);
        return new ClosureFeature(seenFields, type, geometry, properties);
    }
    
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void serialize(Encoder encoder, ClosureFeature closureFeature) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // type is written every time, even though the descriptor marks it optional.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, closureFeature.type);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, LineString.Companion.serializer(), closureFeature.geometry);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 2, ClosureProperties$$serializer.INSTANCE, closureFeature.properties);
        compositeEncoder.endStructure(serialDescriptor);
    }
    
    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.ClosureFeature", INSTANCE, 3);
        // Passing true marks type as optional. The next two elements pass false and so are
        // required.
        pluginGeneratedSerialDescriptor.addElement("type", true);
        pluginGeneratedSerialDescriptor.addElement("geometry", false);
        pluginGeneratedSerialDescriptor.addElement("properties", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
