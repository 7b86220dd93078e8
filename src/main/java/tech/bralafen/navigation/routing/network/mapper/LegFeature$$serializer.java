/*
 * Reads and writes LegFeature as a three-element structure: a type string, a LineString geometry
 * and a nested LegProperties. deserialize takes elements in the order the decoder reports them,
 * marks each one seen in a bit mask, and hands the mask and values to LegFeature's four-argument
 * constructor. serialize writes type, geometry and properties in that index order. The descriptor
 * built in the static block fixes those names and indices for both directions.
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

public final class LegFeature$$serializer implements GeneratedSerializer<LegFeature> {
    public static final LegFeature$$serializer INSTANCE = new LegFeature$$serializer();
    private static final SerialDescriptor descriptor;
    public final KSerializer[] childSerializers() {
        // Index order here is 0 type, 1 geometry, 2 properties. The properties entry is the
        // LegProperties serializer singleton.
        return new KSerializer[]{StringSerializer.INSTANCE, LineString.Companion.serializer(), LegProperties$$serializer.INSTANCE};
    }
    
    public final LegFeature deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Bit 1 marks type, bit 2 geometry and bit 4 properties. For example, all three present
        // gives 7.
        int seenFields = 0;
        String type = null;
        LineString geometry = null;
        LegProperties legProperties = null;
        boolean reading = true;
        while (reading) {
            // A result of -1 ends the loop. Any index above 2 reaches the unknown-field throw
            // below.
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
                        // An index outside the known elements is an unknown field.
                        throw new UnknownFieldException(index);
                    }
                    // Decoding the nested LegProperties can itself throw if its required legIndex
                    // is missing, before this structure is finished.
                    legProperties = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, LegProperties$$serializer.INSTANCE, legProperties);
                    seenFields |= 4;
                }
            } else {
                reading = false;
            }
        }
        // Closes the structure only after every element has been consumed.
        compositeDecoder.endStructure(serialDescriptor);
        return new LegFeature(seenFields, type, geometry, legProperties);
    }
    
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void serialize(Encoder encoder, LegFeature legFeature) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // All three elements are written every time, with no check for defaults.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, legFeature.type);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, LineString.Companion.serializer(), legFeature.geometry);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 2, LegProperties$$serializer.INSTANCE, legFeature.properties);
        compositeEncoder.endStructure(serialDescriptor);
    }
    
    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.LegFeature", INSTANCE, 3);
        // Only type is marked optional. geometry and properties are required.
        pluginGeneratedSerialDescriptor.addElement("type", true);
        pluginGeneratedSerialDescriptor.addElement("geometry", false);
        pluginGeneratedSerialDescriptor.addElement("properties", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
