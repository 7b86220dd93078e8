/*
 * Encodes and decodes SegmentGeometryWire as a two-element structure: a required segment list of
 * TrackLocation and an optional locationType string. Decoding collects both into locals with a bit
 * mask and passes it to the model's mask constructor. That constructor rejects input without a
 * segment and defaults locationType to "SEGMENT". Encoding writes both elements every time, so
 * output contains locationType even when it holds the default.
 */
package tech.bralafen.navigation.routing.network.model;

import java.util.List;

import kotlin.Lazy;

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

public final class SegmentGeometryWire$$serializer implements GeneratedSerializer<SegmentGeometryWire> {
    public static final SegmentGeometryWire$$serializer INSTANCE = new SegmentGeometryWire$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.model.SegmentGeometryWire", INSTANCE, 2);
        // Passing false marks segment as required and true marks locationType as optional. These
        // flags must agree with the mask checks in the model's constructor.
        pluginGeneratedSerialDescriptor.addElement("segment", false);
        pluginGeneratedSerialDescriptor.addElement("locationType", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Order follows the descriptor: the lazily built TrackLocation list serializer at 0 and
        // the string serializer at 1.
        return new KSerializer[]{(KSerializer) SegmentGeometryWire.$childSerializers[0].getValue(), StringSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final SegmentGeometryWire deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = SegmentGeometryWire.$childSerializers;
        boolean decoding = true;
        // Bit mask of the elements read so far
        int seenMask = 0;
        List segment = null;
        String locationType = null;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // The decoder returns -1 once no elements remain.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                // Non-nullable decode, so a null segment in the input fails here instead of
                // reaching the constructor. The earlier value is passed as previousValue when a
                // key repeats.
                segment = (List) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), segment);
                seenMask |= 1;
            } else {
                // Anything other than -1, 0 or 1 raises UnknownFieldException.
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                locationType = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The constructor takes locationType before segment, unlike descriptor order. Example:
        // input with only segment gives mask 1 and locationType "SEGMENT", while input with only
        // locationType gives mask 2 and a missing-field error.
        return new SegmentGeometryWire(seenMask, locationType, segment);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, SegmentGeometryWire geometry) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // No shouldEncodeElementDefault check is made, so both elements are written
        // unconditionally.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (KSerializer) SegmentGeometryWire.$childSerializers[0].getValue(), geometry.segment);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, geometry.locationType);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
