/*
 * Converts Marker objects to and from a kotlinx.serialization structure with three elements, type,
 * geometry and properties, in that index order. The static block builds one shared instance and
 * its descriptor. deserialize walks the decoder's element indices, collecting values and a bitmask
 * of which ones arrived, and hands both to Marker's mask-taking constructor. serialize writes all
 * three elements in index order, with Point and MarkerProperties values going through their own
 * serializer singletons.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import tech.bralafen.geo.geojson.Point;

public final class Marker$$serializer implements GeneratedSerializer<Marker> {
    public static final Marker$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        Marker$$serializer marker$$serializer = new Marker$$serializer();
        INSTANCE = marker$$serializer;
        // The element count of 3 must match the three addElement calls below. Element indices
        // follow their call order, and the boolean marks an element as optional, so only type may
        // be absent from input.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.Marker", marker$$serializer, 3);
        pluginGeneratedSerialDescriptor.addElement("type", true);
        pluginGeneratedSerialDescriptor.addElement("geometry", false);
        pluginGeneratedSerialDescriptor.addElement("properties", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // The order follows the descriptor indices: 0 is type, 1 is geometry and 2 is properties.
        return new KSerializer[]{StringSerializer.INSTANCE, Point.Companion.serializer(), MarkerProperties$$serializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Marker deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String type = null;
        Point geometry = null;
        MarkerProperties properties = null;
        // Bit n is set when element n was read; for example, input with only geometry and
        // properties gives 2|4 = 6. The Marker constructor receives this mask to tell absent
        // fields from decoded ones.
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure signal. Indices 0 to 2 come from the
            // descriptor, and any other index is an element the descriptor does not know, which
            // aborts decoding.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                type = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                // The value decoded so far is passed back as the previous value, so a repeated key
                // is decoded again and the latest result is kept.
                geometry = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, Point.Companion.serializer(), geometry);
                seenMask |= 2;
            } else if (index != 2) {
                throw new UnknownFieldException(index);
            } else {
                properties = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, MarkerProperties$$serializer.INSTANCE, properties);
                seenMask |= 4;
            }
        }
        // endStructure must follow the loop so the decoder closes the object before the Marker is
        // built.
        compositeDecoder.endStructure(serialDescriptor);
        return new Marker(seenMask, type, geometry, properties);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Marker marker) {
        // Throws NullPointerException when value is null, before anything is written.
        marker.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Unlike the optional fields of MarkerProperties, type is always written here, even though
        // it may be absent on input.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, marker.type);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, Point.Companion.serializer(), marker.geometry);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 2, MarkerProperties$$serializer.INSTANCE, marker.properties);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
