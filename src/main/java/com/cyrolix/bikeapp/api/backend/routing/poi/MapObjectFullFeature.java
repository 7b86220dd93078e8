/*
 * Holds one GeoJSON-style feature that pairs a Geometry with MapObjectDto properties and a type
 * string defaulting to "Feature". The nested $serializer reads fields in any order and records
 * each one it sees as a bit in an int mask. It passes that mask to the marker constructor, which
 * rejects input lacking geometry or properties and fills in a missing type. Writing goes through
 * write$Self$app, which always emits all three fields, and Companion.serializer returns the same
 * $serializer instance.
 */
package com.cyrolix.bikeapp.api.backend.routing.poi;

import com.cyrolix.bikeapp.data.model.MapObjectDto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import okio.Buffer$$ExternalSyntheticBUOutline0;

import tech.bralafen.geo.geojson.Geometry;
import tech.bralafen.geo.geojson.GeometrySerializer;

@Serializable
public final class MapObjectFullFeature {
        public static final int $stable = 8;
        public static final Companion Companion = new Companion();
        /**
         * Descriptor element 0 and mask bit 1; required.
         */
        private final Geometry geometry;
        /**
         * Descriptor element 1 and mask bit 2; required.
         */
        private final MapObjectDto properties;

        /**
         * Descriptor element 2 and mask bit 4; optional on input but always written.
         */
        private final String type;

        /**
         * Constructor used only when decoding; in seenFields, bit 1 is geometry, bit 2 is
         * properties and bit 4 is type, and the marker parameter only sets this signature apart.
         */
        public /* synthetic */ MapObjectFullFeature(int seenFields, Geometry geometry, MapObjectDto properties, String type, SerializationConstructorMarker marker) {
                // Both required bits must be set: with only geometry seen the mask is 1, and 1 & 3
                // = 1, so it throws; with geometry and properties it is 3 and passes.
                if (3 != (seenFields & 3)) {
                        EnumsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                        throw null;
                }
                this.geometry = geometry;
                this.properties = properties;
                // A missing type falls back to "Feature", the value the public constructor also
                // sets; mask 3 gives "Feature", while mask 7 keeps the decoded string.
                if ((seenFields & 4) == 0) {
                        this.type = "Feature";
                } else {
                        this.type = type;
                }
        }

        public static /* synthetic */ void getType$annotations() {
        }

        /**
         * Writes the elements in index order 0, 1, 2; type is written even when it equals
         * "Feature", so the output always carries it. The caller must already have opened the
         * structure.
         */
        public static final /* synthetic */ void write$Self$app(MapObjectFullFeature mapObjectFullFeature, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 0, GeometrySerializer.INSTANCE, mapObjectFullFeature.getGeometry());
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1, MapObjectDto.$serializer.INSTANCE, mapObjectFullFeature.getProperties());
                compositeEncoder.encodeStringElement(serialDescriptor, 2, mapObjectFullFeature.type);
        }

        @Deprecated
        public static final class $serializer implements GeneratedSerializer {
                public static final int $stable = 0;
                public static final $serializer INSTANCE;
                private static final /* synthetic */ SerialDescriptor descriptor;

                static {
                        $serializer $serializer = new $serializer();
                        INSTANCE = $serializer;
                        // The serial name is the class's full name; 3 is the element count, which
                        // must match the addElement calls below.
                        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.api.backend.routing.poi.MapObjectFullFeature", $serializer, 3);
                        pluginGeneratedSerialDescriptor.addElement("geometry", false);
                        pluginGeneratedSerialDescriptor.addElement("properties", false);
                        // true marks type as optional, so decoding tolerates its absence; false
                        // makes geometry and properties required.
                        pluginGeneratedSerialDescriptor.addElement("type", true);
                        descriptor = pluginGeneratedSerialDescriptor;
                }

                private $serializer() {
                }

                @Override
                public KSerializer[] childSerializers() {
                        // The order must match the element indices: geometry, properties, type.
                        return new KSerializer[]{GeometrySerializer.INSTANCE, MapObjectDto.$serializer.INSTANCE, StringSerializer.INSTANCE};
                }

                @Override
                public MapObjectFullFeature deserialize(Decoder decoder) {
                        SerialDescriptor serialDescriptor = getDescriptor();
                        // Paired with the endStructure call after the loop.
                        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
                        Geometry geometry = null;
                        MapObjectDto properties = null;
                        String type = null;
                        boolean decoding = true;
                        int seenFields = 0;
                        while (decoding) {
                                // Fields may arrive in any order; -1 signals that no elements
                                // remain.
                                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                                if (decodeElementIndex == -1) {
                                        decoding = false;
                                } else if (decodeElementIndex != 0) {
                                        if (decodeElementIndex == 1) {
                                                // A repeated properties key is decoded again and
                                                // replaces the earlier value; its bit is simply set
                                                // again.
                                                properties = (MapObjectDto) composite.decodeSerializableElement(serialDescriptor, 1, MapObjectDto.$serializer.INSTANCE, properties);
                                                seenFields |= 2;
                                        } else if (decodeElementIndex == 2) {
                                                type = composite.decodeStringElement(serialDescriptor, 2);
                                                seenFields |= 4;
                                        } else {
                                                // reports the unknown element index
                                                Buffer$$ExternalSyntheticBUOutline0.m(decodeElementIndex);
                                                return null;
                                        }
                                } else {
                                        // Geometry is read through GeometrySerializer as element
                                        // 0.
                                        geometry = (Geometry) composite.decodeSerializableElement(serialDescriptor, 0, GeometrySerializer.INSTANCE, geometry);
                                        seenFields |= 1;
                                }
                        }
                        composite.endStructure(serialDescriptor);
                        // Passing the marker selects the mask-checking constructor, which
                        // validates the required fields.
                        return new MapObjectFullFeature(seenFields, geometry, properties, type, null);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                        return descriptor;
                }

                public void serialize(Encoder encoder, MapObjectFullFeature mapObjectFullFeature) {
                        SerialDescriptor serialDescriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
                        write$Self$app(mapObjectFullFeature, composite, serialDescriptor);
                        composite.endStructure(serialDescriptor);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                        // Casts and delegates to the typed overload; a value of any other type
                        // throws ClassCastException.
                        serialize(encoder, (MapObjectFullFeature) value);
                }

                @Override
                public KSerializer[] typeParametersSerializers() {
                        // The class has no type parameters, so there are no parameter serializers.
                        return EnumsKt.EMPTY_SERIALIZER_ARRAY;
                }
        }

        public static final class Companion {
                private Companion() {
                }

                /**
                 * Serializer lookup entry point; returns the shared instance.
                 */
                public final KSerializer serializer() {
                        return $serializer.INSTANCE;
                }
        }

        public Geometry getGeometry() {
                return this.geometry;
        }

        public final String getType() {
                return this.type;
        }

        public MapObjectDto getProperties() {
                return this.properties;
        }

        /**
         * Direct construction path; type is fixed to "Feature" and both arguments are stored as
         * given, without checks.
         */
        public MapObjectFullFeature(Geometry geometry, MapObjectDto properties) {
                this.geometry = geometry;
                this.properties = properties;
                this.type = "Feature";
        }
}
