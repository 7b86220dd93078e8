/*
 * Reads and writes ColoringFeature as a three-element structure: a type string, a LineString
 * geometry, and properties decoded with CycleEdge.CycleEdgeProperties' companion serializer.
 * deserialize gathers the elements in whatever order the decoder reports them and tracks which
 * ones were present in a bit mask. It then passes the mask and the values to ColoringFeature's
 * four-argument constructor. serialize writes all three elements in index order. Indices 0 to 2
 * mean the same thing in childSerializers, both methods and the static descriptor.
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
import tech.bralafen.navigation.routing.network.model.CycleEdge;

public final class ColoringFeature$$serializer implements GeneratedSerializer<ColoringFeature> {
    public static final ColoringFeature$$serializer INSTANCE = new ColoringFeature$$serializer();
    private static final SerialDescriptor descriptor;
    public final KSerializer[] childSerializers() {
        // The third entry comes from CycleEdge.CycleEdgeProperties itself, so the properties
        // element has the same shape here as wherever that serializer is used.
        return new KSerializer[]{StringSerializer.INSTANCE, LineString.Companion.serializer(), CycleEdge.CycleEdgeProperties.Companion.serializer()};
    }
    
    public final ColoringFeature deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Bits: 1 for type, 2 for geometry, 4 for properties. Input holding only type and
        // properties gives 5.
        int seenFields = 0;
        String type = null;
        LineString geometry = null;
        CycleEdge.CycleEdgeProperties cycleEdgeProperties = null;
        boolean reading = true;
        while (reading) {
            // Loops until the decoder returns -1, its end-of-structure signal. Keys may appear in
            // any order.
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
                    // The local cycleEdgeProperties feeds the element that serialize reads from
                    // the properties field, so both directions use index 2 for the same value.
                    cycleEdgeProperties = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, CycleEdge.CycleEdgeProperties.Companion.serializer(), cycleEdgeProperties);
                    seenFields |= 4;
                }
            } else {
                reading = false;
            }
        }
        // Closes the structure before the result is built. Skipping this would leave the decoder
        // positioned inside the object.
        compositeDecoder.endStructure(serialDescriptor);
        return new ColoringFeature(seenFields, type, geometry, cycleEdgeProperties);
    }
    
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void serialize(Encoder encoder, ColoringFeature coloringFeature) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeStringElement(serialDescriptor, 0, coloringFeature.type);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, LineString.Companion.serializer(), coloringFeature.geometry);
        // Every element is written without a default check, including the optional type.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 2, CycleEdge.CycleEdgeProperties.Companion.serializer(), coloringFeature.properties);
        compositeEncoder.endStructure(serialDescriptor);
    }
    
    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.ColoringFeature", INSTANCE, 3);
        // type is registered as optional. geometry and properties are registered as required.
        pluginGeneratedSerialDescriptor.addElement("type", true);
        pluginGeneratedSerialDescriptor.addElement("geometry", false);
        pluginGeneratedSerialDescriptor.addElement("properties", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
