/*
 * Reads and writes LegProperties as a four-element structure: a required int legIndex, then a
 * nullable legLabel string, a nullable LegTransportModeValues and a nullable set of strings. The
 * enum and set serializers come from LegProperties.$childSerializers, a shared static array of
 * lazily built serializers indexed by element. deserialize collects elements in any order into a
 * presence mask and passes it to LegProperties' mask-taking constructor, which throws if legIndex
 * is missing. serialize always writes legIndex. It writes each nullable element only when its
 * value is non-null or the encoder asks for defaults.
 */
package tech.bralafen.navigation.routing.network.mapper;

import java.util.Set;

import kotlin.Lazy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.UnknownFieldException;

import tech.bralafen.navigation.routing.LegTransportModeValues;

public final class LegProperties$$serializer implements GeneratedSerializer<LegProperties> {
    public static final LegProperties$$serializer INSTANCE = new LegProperties$$serializer();
    private static final SerialDescriptor descriptor;
    public final KSerializer[] childSerializers() {
        // Slots 0 and 1 of the shared array hold null, so only slots 2 and 3 are read. The int and
        // string serializers are used directly.
        Lazy[] lazySerializers = LegProperties.$childSerializers;
        // Each nullable element's serializer is wrapped with getNullable, so null can be read and
        // written for indices 1 to 3.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[2].getValue()), BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[3].getValue())};
    }
    
    public final LegProperties deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = LegProperties.$childSerializers;
        boolean reading = true;
        // Bits: 1 legIndex, 2 legLabel, 4 legTransportMode, 8 planTags. Input with legIndex and
        // planTags only gives 9. Without bit 1 the constructor throws.
        int seenFields = 0;
        // Starts at 0 but is used only when bit 1 is set.
        int legIndex = 0;
        String legLabel = null;
        LegTransportModeValues legTransportModeValues = null;
        Set set = null;
        while (reading) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index != -1) {
                if (index == 0) {
                    legIndex = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    legLabel = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, legLabel);
                    seenFields |= 2;
                } else if (index == 2) {
                    // The lazy enum serializer is built on its first getValue call and reused
                    // after that.
                    legTransportModeValues = (LegTransportModeValues) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), legTransportModeValues);
                    seenFields |= 4;
                } else {
                    if (index != 3) {
                        // An index outside the known elements is an unknown field.
                        throw new UnknownFieldException(index);
                    }
                    // The set is decoded with the String SetSerializer from slot 3. The result is
                    // cast to a raw Set.
                    set = (Set) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), set);
                    seenFields |= 8;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // This constructor checks the mask and fills any absent optional field with null.
        return new LegProperties(seenFields, legIndex, legLabel, legTransportModeValues, set);
    }
    
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    public final void serialize(Encoder encoder, LegProperties legProperties) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = LegProperties.$childSerializers;
        // legIndex has no default, so it is written every time.
        compositeEncoder.encodeIntElement(serialDescriptor, 0, legProperties.legIndex);
        // optional fields are written only when set or when defaults are encoded
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || legProperties.legLabel != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, legProperties.legLabel);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || legProperties.legTransportMode != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, (KSerializer) lazySerializers[2].getValue(), legProperties.legTransportMode);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || legProperties.planTags != null) {
            // Null planTags are left out unless defaults are encoded. An empty set is non-null and
            // is written.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, (KSerializer) lazySerializers[3].getValue(), legProperties.planTags);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }
    
    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.mapper.LegProperties", INSTANCE, 4);
        // false makes legIndex required. The three nullable elements that follow are optional.
        pluginGeneratedSerialDescriptor.addElement("legIndex", false);
        pluginGeneratedSerialDescriptor.addElement("legLabel", true);
        pluginGeneratedSerialDescriptor.addElement("legTransportMode", true);
        pluginGeneratedSerialDescriptor.addElement("planTags", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
