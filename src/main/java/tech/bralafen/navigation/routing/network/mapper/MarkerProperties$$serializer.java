/*
 * Reads and writes MarkerProperties as a four-element structure of pointType, pointLabel,
 * warningType and manoeuvre, indexed 0 to 3. The enum elements use the lazily built serializers
 * from MarkerProperties.$childSerializers, so this class and that array must keep the same index
 * order. deserialize records which elements arrived in a bitmask, which MarkerProperties' mask
 * constructor turns into nulls or a missing-field error. serialize omits null optional elements
 * unless the encoder asks for defaults, and both forms decode back to the same nulls.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlin.Lazy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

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

import tech.bralafen.navigation.base.Manoeuvre;
import tech.bralafen.navigation.routing.PointTypeValues;
import tech.bralafen.navigation.routing.WarningTypeValues;

public final class MarkerProperties$$serializer implements GeneratedSerializer<MarkerProperties> {
    public static final MarkerProperties$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        MarkerProperties$$serializer markerProperties$$serializer = new MarkerProperties$$serializer();
        INSTANCE = markerProperties$$serializer;
        // Only pointType is declared required (false). The other three are optional, matching the
        // bits the mask constructor treats as nullable.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.MarkerProperties", markerProperties$$serializer, 4);
        pluginGeneratedSerialDescriptor.addElement("pointType", false);
        pluginGeneratedSerialDescriptor.addElement("pointLabel", true);
        pluginGeneratedSerialDescriptor.addElement("warningType", true);
        pluginGeneratedSerialDescriptor.addElement("manoeuvre", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = MarkerProperties.$childSerializers;
        // The three optional elements are wrapped as nullable serializers so an explicit null is
        // accepted. pointType is left non-nullable, matching the plain decodeSerializableElement
        // call used for it in deserialize.
        return new KSerializer[]{(KSerializer) lazySerializers[0].getValue(), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[2].getValue()), BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[3].getValue())};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final MarkerProperties deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Reading the lazies here means each enum serializer is built only on first use, shared
        // across all calls.
        Lazy[] lazySerializers = MarkerProperties.$childSerializers;
        PointTypeValues pointType = null;
        String pointLabel = null;
        WarningTypeValues warningType = null;
        Manoeuvre manoeuvre = null;
        // Bit n marks element n as read. For example, a body with only pointType and manoeuvre
        // yields 1|8 = 9, leaving the label and warning type null.
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 signals the end of the structure; any index above 3 aborts with
            // UnknownFieldException.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                pointType = (PointTypeValues) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), pointType);
                seenMask |= 1;
            } else if (index == 1) {
                // This is a nullable decode: an explicit null still sets the bit and yields the
                // same null as an absent key.
                pointLabel = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, pointLabel);
                seenMask |= 2;
            } else if (index == 2) {
                warningType = (WarningTypeValues) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), warningType);
                seenMask |= 4;
            } else if (index != 3) {
                throw new UnknownFieldException(index);
            } else {
                manoeuvre = (Manoeuvre) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), manoeuvre);
                seenMask |= 8;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // A missing pointType is rejected inside this constructor, not in the loop above.
        return new MarkerProperties(seenMask, pointType, pointLabel, warningType, manoeuvre);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, MarkerProperties markerProperties) {
        // Throws NullPointerException for a null value before the structure is opened.
        markerProperties.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = MarkerProperties.$childSerializers;
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (KSerializer) lazySerializers[0].getValue(), markerProperties.pointType);
        // A null optional is skipped unless the encoder is set to write defaults, in which case it
        // is written as an explicit null; decoding treats both forms alike.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || markerProperties.pointLabel != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, markerProperties.pointLabel);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || markerProperties.warningType != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), markerProperties.warningType);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || markerProperties.manoeuvre != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), markerProperties.manoeuvre);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
}
