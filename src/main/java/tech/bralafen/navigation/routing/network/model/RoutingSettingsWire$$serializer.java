/*
 * Converts RoutingSettingsWire to and from any kotlinx.serialization format as a structure of
 * thirteen optional elements. A static descriptor fixes each element's name and index.
 * childSerializers, deserialize and serialize all follow that same index order, and the list and
 * set elements reuse the lazily built serializers in RoutingSettingsWire.$childSerializers.
 * Decoding gathers values into locals and sets one bit per index it sees, and the model's mask
 * constructor then fills defaults for absent elements. Encoding skips an element whose value
 * equals its default unless the format asks for defaults, except addRouteGeoJson, which is always
 * written.
 */
package tech.bralafen.navigation.routing.network.model;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

/**
 * Holds no per-call state, so the single INSTANCE is shared by every encode and decode.
 */
public final class RoutingSettingsWire$$serializer implements GeneratedSerializer<RoutingSettingsWire> {
    public static final RoutingSettingsWire$$serializer INSTANCE = new RoutingSettingsWire$$serializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE's field is declared before this static block, so it is already non-null when
        // passed here as the descriptor's owning serializer. The count 13 must match the number of
        // addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.model.RoutingSettingsWire", INSTANCE, 13);
        // Each element is added with optional set to true, so input may leave out any of them. The
        // position of each call (profile 0 through factorPreferences 12) is the index used by the
        // switch in deserialize and the mask bit 1 << index.
        pluginGeneratedSerialDescriptor.addElement("profile", true);
        pluginGeneratedSerialDescriptor.addElement("addExtraSafeRoute", true);
        pluginGeneratedSerialDescriptor.addElement("optimizeWaypointOrder", true);
        pluginGeneratedSerialDescriptor.addElement("desiredLengthMeters", true);
        pluginGeneratedSerialDescriptor.addElement("cyclingSpeedFlatKmph", true);
        pluginGeneratedSerialDescriptor.addElement("cyclingSpeedUphillKmph", true);
        pluginGeneratedSerialDescriptor.addElement("cyclingSpeedDownhillKmph", true);
        pluginGeneratedSerialDescriptor.addElement("preferredDirection", true);
        pluginGeneratedSerialDescriptor.addElement("bikeSharingProvidersIds", true);
        pluginGeneratedSerialDescriptor.addElement("allowedTransportModes", true);
        pluginGeneratedSerialDescriptor.addElement("addRouteGeoJson", true);
        pluginGeneratedSerialDescriptor.addElement("bikeType", true);
        pluginGeneratedSerialDescriptor.addElement("factorPreferences", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers = RoutingSettingsWire.$childSerializers;
        KSerializer nullable = BuiltinSerializersKt.getNullable(ProfileSerializer.INSTANCE);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        KSerializer nullable2 = BuiltinSerializersKt.getNullable(intSerializer);
        DoubleSerializer doubleSerializer = DoubleSerializer.INSTANCE;
        KSerializer nullable3 = BuiltinSerializersKt.getNullable(doubleSerializer);
        KSerializer nullable4 = BuiltinSerializersKt.getNullable(doubleSerializer);
        KSerializer nullable5 = BuiltinSerializersKt.getNullable(doubleSerializer);
        KSerializer nullable6 = BuiltinSerializersKt.getNullable(intSerializer);
        // Slots 8 and 9 are the only non-null entries in the lazy array. getValue builds the list
        // or set serializer on first use and returns the same instance afterwards.
        KSerializer nullable7 = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[8].getValue());
        KSerializer nullable8 = BuiltinSerializersKt.getNullable((KSerializer) lazySerializers[9].getValue());
        KSerializer nullable9 = BuiltinSerializersKt.getNullable(BikeTypeSerializer.INSTANCE);
        KSerializer nullable10 = BuiltinSerializersKt.getNullable(FactorPreferencesDto.Companion.serializer());
        // One BooleanSerializer instance fills positions 1, 2 and 10 in the returned array.
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{nullable, booleanSerializer, booleanSerializer, nullable2, nullable3, nullable4, nullable5, nullable6, nullable7, nullable8, booleanSerializer, nullable9, nullable10};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final RoutingSettingsWire deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = RoutingSettingsWire.$childSerializers;
        boolean decoding = true;
        // Bit mask of the elements read so far
        int seenMask = 0;
        // These starting values are only placeholders. Any element whose bit stays clear is
        // replaced by the constructor's default. For example, addRouteGeoJson starts false here
        // but ends up true if it is never read.
        Set allowedTransportModes = null;
        List bikeSharingProvidersIds = null;
        FactorPreferencesDto factorPreferences = null;
        BikeTypeWire bikeType = null;
        Integer preferredDirection = null;
        Double cyclingSpeedFlatKmph = null;
        Double cyclingSpeedUphillKmph = null;
        Double cyclingSpeedDownhillKmph = null;
        Integer desiredLengthMeters = null;
        ProfileWire profile = null;
        boolean addExtraSafeRoute = false;
        boolean optimizeWaypointOrder = false;
        boolean addRouteGeoJson = false;
        while (decoding) {
            // A return value of -1 means the structure has no more elements and ends the loop.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The value decoded so far is passed back as previousValue. A key that appears
                    // twice is decoded again, and the later result is kept.
                    profile = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, ProfileSerializer.INSTANCE, profile);
                    // Each case sets bit 1 << index. For example, bikeType at index 11 sets 2048,
                    // and factorPreferences at 12 sets 4096.
                    seenMask |= 1;
                    break;
                case 1:
                    addExtraSafeRoute = compositeDecoder.decodeBooleanElement(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    optimizeWaypointOrder = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                    seenMask |= 4;
                    break;
                case 3:
                    desiredLengthMeters = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, desiredLengthMeters);
                    seenMask |= 8;
                    break;
                case 4:
                    cyclingSpeedFlatKmph = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, DoubleSerializer.INSTANCE, cyclingSpeedFlatKmph);
                    seenMask |= 16;
                    break;
                case 5:
                    cyclingSpeedUphillKmph = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, DoubleSerializer.INSTANCE, cyclingSpeedUphillKmph);
                    seenMask |= 32;
                    break;
                case 6:
                    cyclingSpeedDownhillKmph = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, DoubleSerializer.INSTANCE, cyclingSpeedDownhillKmph);
                    seenMask |= 64;
                    break;
                case 7:
                    preferredDirection = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, IntSerializer.INSTANCE, preferredDirection);
                    seenMask |= 128;
                    break;
                case 8:
                    bikeSharingProvidersIds = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), bikeSharingProvidersIds);
                    seenMask |= 256;
                    break;
                case 9:
                    allowedTransportModes = (Set) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, (KSerializer) lazySerializers[9].getValue(), allowedTransportModes);
                    seenMask |= 512;
                    break;
                case 10:
                    addRouteGeoJson = compositeDecoder.decodeBooleanElement(serialDescriptor, 10);
                    seenMask |= 1024;
                    break;
                case 11:
                    bikeType = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, BikeTypeSerializer.INSTANCE, bikeType);
                    seenMask |= 2048;
                    break;
                case 12:
                    factorPreferences = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, FactorPreferencesDto.Companion.serializer(), factorPreferences);
                    seenMask |= 4096;
                    break;
                default:
                    // Any index outside 0 to 12 ends decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        // The structure is closed before the object is built, so a decoding error at the end
        // surfaces before a result is returned.
        compositeDecoder.endStructure(serialDescriptor);
        // Worked example: input holding only profile and bikeType gives seenMask 1 | 2048 = 2049.
        // Those two fields keep their decoded values, addRouteGeoJson becomes true, and every
        // other field becomes null or false.
        return new RoutingSettingsWire(seenMask, profile, addExtraSafeRoute, optimizeWaypointOrder, desiredLengthMeters, cyclingSpeedFlatKmph, cyclingSpeedUphillKmph, cyclingSpeedDownhillKmph, preferredDirection, bikeSharingProvidersIds, allowedTransportModes, addRouteGeoJson, bikeType, factorPreferences);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, RoutingSettingsWire settings) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = RoutingSettingsWire.$childSerializers;
        // Asks the format whether element 0 should be written even when it holds its default. Each
        // later element repeats this check with its own index.
        boolean shouldEncodeElementDefault = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0);
        boolean encodeBikeType = false;
        ProfileWire profile = settings.profile;
        if (shouldEncodeElementDefault || profile != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, ProfileSerializer.INSTANCE, profile);
        }
        // For these booleans only true counts as non-default, so false is written only when the
        // format requests defaults.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || settings.addExtraSafeRoute) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 1, settings.addExtraSafeRoute);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || settings.optimizeWaypointOrder) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 2, settings.optimizeWaypointOrder);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || settings.desiredLengthMeters != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, settings.desiredLengthMeters);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || settings.cyclingSpeedFlatKmph != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, DoubleSerializer.INSTANCE, settings.cyclingSpeedFlatKmph);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || settings.cyclingSpeedUphillKmph != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, DoubleSerializer.INSTANCE, settings.cyclingSpeedUphillKmph);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || settings.cyclingSpeedDownhillKmph != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, DoubleSerializer.INSTANCE, settings.cyclingSpeedDownhillKmph);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || settings.preferredDirection != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, IntSerializer.INSTANCE, settings.preferredDirection);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || settings.bikeSharingProvidersIds != null) {
            // Uses the same lazily built list serializer as childSerializers and deserialize, so
            // the written and read shapes match.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, (KSerializer) lazySerializers[8].getValue(), settings.bikeSharingProvidersIds);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || settings.allowedTransportModes != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, (KSerializer) lazySerializers[9].getValue(), settings.allowedTransportModes);
        }
        // addRouteGeoJson is always written, even at its default
        compositeEncoder.encodeBooleanElement(serialDescriptor, 10, settings.addRouteGeoJson);
        // addRouteGeoJson above reads as true when absent, so writing it every time keeps a false
        // value from becoming true on the next read. For bikeType, the decision is stored in
        // encodeBikeType first and applied below, with the same effect as the other elements.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || settings.bikeType != null) {
            encodeBikeType = true;
        }
        BikeTypeWire bikeType = settings.bikeType;
        if (encodeBikeType) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, BikeTypeSerializer.INSTANCE, bikeType);
        }
        FactorPreferencesDto factorPreferences = settings.factorPreferences;
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || factorPreferences != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, FactorPreferencesDto.Companion.serializer(), factorPreferences);
        }
        // Closes the structure opened by beginStructure, after all thirteen element checks.
        compositeEncoder.endStructure(serialDescriptor);
    }
}
