/*
 * Holds a report about a map object (location, layer id, name, and an optional comment, validity
 * instant and card-payment value) along with its kotlinx.serialization serializer. deserialize
 * reads elements in any order into locals and records each one it sees as a bit in a mask. It then
 * passes that mask to the mask constructor, which rejects missing required fields and fills in
 * defaults. serialize opens a structure and delegates to write$Self$app, which writes optional
 * elements only when they differ from their defaults. Element indices 0 to 5 must agree across the
 * descriptor, childSerializers, the encoder and the decoder.
 */
package com.cyrolix.bikeapp.data.model;

import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation;
import com.cyrolix.bikeapp.di.module.AppModule$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.text.UStringsKt;
import kotlin.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.InstantSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import okio.Buffer$$ExternalSyntheticBUOutline0;

@Serializable
public final class MapObjectReport {
    public static final Companion Companion = new Companion();
    public static final int $stable = SimpleSerializableLocation.$stable;
    /**
     * Per-element serializers indexed like the descriptor; only slot 5 is filled, lazily, and it
     * is used for acceptsCardPayment. The other slots stay null because those serializers are
     * referenced directly.
     */
    private static final Lazy[] $childSerializers;
    /**
     * After the mask constructor this is never null: an absent element becomes UNKNOWN, which is
     * also the value write$Self$app omits.
     */
    private final MapObjectDto$AcceptsCardPayment acceptsCardPayment;
    private final String comment;
    private final String layerId;
    private final SimpleSerializableLocation location;
    private final String name;
    private final Instant validity;

    public final MapObjectDto$AcceptsCardPayment getAcceptsCardPayment() {
        return this.acceptsCardPayment;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getLayerId() {
        return this.layerId;
    }

    public final SimpleSerializableLocation getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    public final Instant getValidity() {
        return this.validity;
    }

    /**
     * Used by deserialize, where i is the mask of elements seen: 1 location, 2 layerId, 4 name, 8
     * comment, 16 validity, 32 acceptsCardPayment. A parameter whose bit is clear is ignored and
     * replaced by its default.
     */
    public MapObjectReport(int i, SimpleSerializableLocation location, String layerId, String name, String comment, Instant validity, MapObjectDto$AcceptsCardPayment acceptsCardPayment) {
        // location, layerId and name are required
        if (7 != (i & 7)) {
            EnumsKt.throwMissingFieldException(i, 7, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.location = location;
        this.layerId = layerId;
        this.name = name;
        if ((i & 8) == 0) {
            this.comment = null;
        } else {
            this.comment = comment;
        }
        if ((i & 16) == 0) {
            this.validity = null;
        } else {
            this.validity = validity;
        }
        // UNKNOWN rather than null, so an absent element decodes to exactly the value
        // write$Self$app skips.
        if ((i & 32) == 0) {
            this.acceptsCardPayment = MapObjectDto$AcceptsCardPayment.UNKNOWN;
        } else {
            this.acceptsCardPayment = acceptsCardPayment;
        }
    }

    /**
     * Applies no defaults and no required-field check, so the caller supplies every value,
     * including acceptsCardPayment.
     */
    public MapObjectReport(SimpleSerializableLocation location, String layerId, String name, String comment, Instant validity, MapObjectDto$AcceptsCardPayment acceptsCardPayment) {
        this.location = location;
        this.layerId = layerId;
        this.name = name;
        this.comment = comment;
        this.validity = validity;
        this.acceptsCardPayment = acceptsCardPayment;
    }

    /**
     * Writes into a structure that is already open; serialize owns the beginStructure and
     * endStructure calls around this method.
     */
    public static final void write$Self$app(MapObjectReport mapObjectReport, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        Lazy[] lazyArr = $childSerializers;
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, SimpleSerializableLocation.$serializer.INSTANCE, mapObjectReport.location);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, mapObjectReport.layerId);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, mapObjectReport.name);
        // An optional element is skipped while it holds its default unless the format asks for
        // defaults, so a report with only required fields encodes just three elements.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor) || mapObjectReport.comment != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, mapObjectReport.comment);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor) || mapObjectReport.validity != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, InstantSerializer.INSTANCE, mapObjectReport.validity);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor)
                || mapObjectReport.acceptsCardPayment != MapObjectDto$AcceptsCardPayment.UNKNOWN) {
            compositeEncoder.encodeSerializableElement(serialDescriptor, 5, (KSerializer) lazyArr[5].getValue(), mapObjectReport.acceptsCardPayment);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final KSerializer<MapObjectReport> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @kotlin.Deprecated
    public static final class $serializer implements GeneratedSerializer<MapObjectReport> {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Names and order follow the mask bits; true marks an element optional, so only
            // location, layerId and name are required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.data.model.MapObjectReport", INSTANCE, 6);
            pluginGeneratedSerialDescriptor.addElement("location", false);
            pluginGeneratedSerialDescriptor.addElement("layerId", false);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("comment", true);
            pluginGeneratedSerialDescriptor.addElement("validity", true);
            pluginGeneratedSerialDescriptor.addElement("acceptsCardPayment", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return EnumsKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, MapObjectReport mapObjectReport) {
            SerialDescriptor serial = $serializer.descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serial);
            MapObjectReport.write$Self$app(mapObjectReport, compositeEncoder, serial);
            compositeEncoder.endStructure(serial);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Order must follow the element indices; only comment and validity are wrapped as
            // nullable.
            return new KSerializer[]{SimpleSerializableLocation.$serializer.INSTANCE, stringSerializer, stringSerializer, UStringsKt.getNullable(stringSerializer), UStringsKt.getNullable(InstantSerializer.INSTANCE), (KSerializer) MapObjectReport.$childSerializers[5].getValue()};
        }

        @Override
        public MapObjectReport deserialize(Decoder decoder) {
            SerialDescriptor serial = $serializer.descriptor;
            CompositeDecoder proto = decoder.beginStructure(serial);
            Lazy[] lazyArr = MapObjectReport.$childSerializers;
            MapObjectDto$AcceptsCardPayment acceptsCardPayment = null;
            int i = 1;
            SimpleSerializableLocation location = null;
            String layerId = null;
            Instant validity = null;
            String name = null;
            String comment = null;
            int mask = 0;
            while (i != 0) {
                int index = proto.decodeElementIndex(serial);
                switch (index) {
                    case -1:
                        i = 0;
                        break;
                    case 5:
                        // A repeated index overwrites the earlier value and sets the same bit
                        // again.
                        acceptsCardPayment = (MapObjectDto$AcceptsCardPayment) proto.decodeSerializableElement(serial, 5, (KSerializer) lazyArr[5].getValue(), acceptsCardPayment);
                        mask |= 32;
                        break;
                    case 4:
                        validity = (Instant) proto.decodeNullableSerializableElement(serial, 4, InstantSerializer.INSTANCE, validity);
                        mask |= 16;
                        break;

                    case 3:
                        comment = (String) proto.decodeNullableSerializableElement(serial, 3, StringSerializer.INSTANCE, comment);
                        mask |= 8;
                        break;
                    case 2:
                        name = proto.decodeStringElement(serial, 2);
                        mask |= 4;
                        break;
                    case 1:
                        layerId = proto.decodeStringElement(serial, 1);
                        mask |= 2;
                        break;
                    case 0:
                        location = (SimpleSerializableLocation) proto.decodeSerializableElement(serial, 0, SimpleSerializableLocation.$serializer.INSTANCE, location);
                        mask |= 1;
                        break;
                    // An index outside 0 to 5 goes to this helper, and no report is built.
                    default:
                        Buffer$$ExternalSyntheticBUOutline0.m(index);
                        return null;
                }
            }
            proto.endStructure(serial);
            return new MapObjectReport(mask, location, layerId, name, comment, validity, acceptsCardPayment);
        }
    }

    static {
        AppModule$$ExternalSyntheticLambda0 lambda = new AppModule$$ExternalSyntheticLambda0((byte) 10);
        // PUBLICATION mode may run the initializer more than once under concurrent first access,
        // but every reader sees the single value that was published.
        $childSerializers = new Lazy[]{null, null, null, null, null, ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda)};
    }
}
