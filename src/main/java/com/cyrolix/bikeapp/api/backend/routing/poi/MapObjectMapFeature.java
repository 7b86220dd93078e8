/*
 * Holds one GeoJSON-style feature whose properties are MapObjectMapProperties, shaped and
 * serialized like MapObjectFullFeature: geometry and properties are required, and type is optional
 * with a default of "Feature". The string constants hold the priority and stroke key names and
 * five priority level values. Decoding collects fields in any order into a bit mask that the
 * marker constructor checks, and encoding always writes all three fields through write$Self$app.
 */
package com.cyrolix.bikeapp.api.backend.routing.poi;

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
public final class MapObjectMapFeature {
        public static final int $stable = 8;
        public static final String PRIORITY = "priority";
        /**
         * Five level strings, VERY_LOW through VERY_HIGH, each equal to its constant's own name.
         */
        public static final String PRIORITY_HIGH = "HIGH";
        public static final String PRIORITY_LOW = "LOW";
        public static final String PRIORITY_MEDIUM = "MEDIUM";
        public static final String PRIORITY_VERY_HIGH = "VERY_HIGH";
        public static final String PRIORITY_VERY_LOW = "VERY_LOW";
        /**
         * Stroke key names in camelCase, in the same style as the PRIORITY key.
         */
        public static final String STROKE_COLOR = "strokeColor";
        public static final String STROKE_OPACITY = "strokeOpacity";
        public static final String STROKE_WIDTH = "strokeWidth";
        public static final Companion Companion = new Companion();
        /**
         * Descriptor element 0 and mask bit 1; required when decoding.
         */
        private final Geometry geometry;
        /**
         * Descriptor element 1 and mask bit 2; required.
         */
        private final MapObjectMapProperties properties;

        /**
         * Descriptor element 2 and mask bit 4; may be absent on input.
         */
        private final String type;

        /**
         * Used only by the deserializer; each bit in seenFields marks one field read from the
         * input.
         */
        public /* synthetic */ MapObjectMapFeature(int seenFields, Geometry geometry, MapObjectMapProperties properties, String type, SerializationConstructorMarker marker) {
                // Example: input with properties and type but no geometry gives 2 | 4 = 6, and 6 &
                // 3 = 2, not 3, so the missing-field error is raised.
                if (3 != (seenFields & 3)) {
                        EnumsKt.throwMissingFieldException(seenFields, 3, $serializer.INSTANCE.getDescriptor());
                        throw null;
                }
                this.geometry = geometry;
                this.properties = properties;
                // When type was absent from the input it becomes "Feature"; a decoded type is kept
                // unchanged, whatever its value.
                if ((seenFields & 4) == 0) {
                        this.type = "Feature";
                } else {
                        this.type = type;
                }
        }

        public static /* synthetic */ void getType$annotations() {
        }

        /**
         * Emits all three elements in index order, so a feature decoded without a type gains one
         * when encoded again. The caller opens and closes the structure.
         */
        public static final /* synthetic */ void write$Self$app(MapObjectMapFeature mapObjectMapFeature, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
                compositeEncoder.encodeSerializableElement(serialDescriptor, 0, GeometrySerializer.INSTANCE, mapObjectMapFeature.getGeometry());
                compositeEncoder.encodeSerializableElement(serialDescriptor, 1, MapObjectMapProperties.$serializer.INSTANCE, mapObjectMapFeature.getProperties());
                compositeEncoder.encodeStringElement(serialDescriptor, 2, mapObjectMapFeature.type);
        }

        @Deprecated
        public static final class $serializer implements GeneratedSerializer {
                public static final int $stable = 0;
                public static final $serializer INSTANCE;
                private static final /* synthetic */ SerialDescriptor descriptor;

                static {
                        $serializer $serializer = new $serializer();
                        INSTANCE = $serializer;
                        // Registers three elements under the fully qualified class name; the count
                        // must match the addElement calls.
                        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.api.backend.routing.poi.MapObjectMapFeature", $serializer, 3);
                        pluginGeneratedSerialDescriptor.addElement("geometry", false);
                        pluginGeneratedSerialDescriptor.addElement("properties", false);
                        // Only type is optional; geometry and properties use false, so input
                        // missing either fails to decode.
                        pluginGeneratedSerialDescriptor.addElement("type", true);
                        descriptor = pluginGeneratedSerialDescriptor;
                }

                private $serializer() {
                }

                @Override
                public KSerializer[] childSerializers() {
                        // Serializers listed by element index; reordering them without matching
                        // the descriptor would pair elements with the wrong serializer.
                        return new KSerializer[]{GeometrySerializer.INSTANCE, MapObjectMapProperties.$serializer.INSTANCE, StringSerializer.INSTANCE};
                }

                @Override
                public MapObjectMapFeature deserialize(Decoder decoder) {
                        SerialDescriptor serialDescriptor = getDescriptor();
                        // Opened here and closed by endStructure once the loop ends.
                        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
                        Geometry geometry = null;
                        MapObjectMapProperties properties = null;
                        String type = null;
                        boolean decoding = true;
                        int seenFields = 0;
                        while (decoding) {
                                // Returns the index of the next present element in input order, or
                                // -1 when the object ends.
                                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                                if (decodeElementIndex == -1) {
                                        decoding = false;
                                } else if (decodeElementIndex != 0) {
                                        if (decodeElementIndex == 1) {
                                                // A second properties key is decoded again and
                                                // overwrites the earlier value.
                                                properties = (MapObjectMapProperties) composite.decodeSerializableElement(serialDescriptor, 1, MapObjectMapProperties.$serializer.INSTANCE, properties);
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
                                        // Geometry is handled in the else branch because its index
                                        // is 0.
                                        geometry = (Geometry) composite.decodeSerializableElement(serialDescriptor, 0, GeometrySerializer.INSTANCE, geometry);
                                        seenFields |= 1;
                                }
                        }
                        composite.endStructure(serialDescriptor);
                        // The mask and any null fields go to the checking constructor, which
                        // throws before storing anything if a required bit is missing.
                        return new MapObjectMapFeature(seenFields, geometry, properties, type, null);
                }

                @Override
                public SerialDescriptor getDescriptor() {
                        return descriptor;
                }

                public void serialize(Encoder encoder, MapObjectMapFeature mapObjectMapFeature) {
                        SerialDescriptor serialDescriptor = getDescriptor();
                        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
                        write$Self$app(mapObjectMapFeature, composite, serialDescriptor);
                        composite.endStructure(serialDescriptor);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                        // Bridge for the untyped interface method; it casts and delegates to the
                        // typed overload.
                        serialize(encoder, (MapObjectMapFeature) value);
                }

                @Override
                public KSerializer[] typeParametersSerializers() {
                        // The class has no generic parameters.
                        return EnumsKt.EMPTY_SERIALIZER_ARRAY;
                }
        }

        public static final class Companion {
                private Companion() {
                }

                public final KSerializer serializer() {
                        // Returns the single $serializer instance created in its static block.
                        return $serializer.INSTANCE;
                }
        }

        public Geometry getGeometry() {
                return this.geometry;
        }

        public final String getType() {
                return this.type;
        }

        public MapObjectMapProperties getProperties() {
                return this.properties;
        }

        /**
         * Programmatic constructor with no field checks; type is always "Feature".
         */
        public MapObjectMapFeature(Geometry geometry, MapObjectMapProperties properties) {
                this.geometry = geometry;
                this.properties = properties;
                this.type = "Feature";
        }
}
