/*
 * Serializable model holding an optional, nullable MarkerUrlProperty under the key "properties",
 * written in the form of the kotlinx.serialization plugin. Decoding reads the element when it
 * appears and records that in a seen bit; when the key is absent the constructor falls back to
 * null. Encoding leaves the element out when it is null, unless the encoder is set to write
 * defaults, so a null value survives a round trip.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class PropertyHolder {
   public static final Companion Companion = new Companion();
   public final MarkerUrlProperty properties;

   /**
    * The passed value is ignored when bit 0 is clear. For example, {} gives seen = 0 and a null
    * property, and {"properties":null} gives seen = 1 and also null.
    */
   public PropertyHolder(int seen, MarkerUrlProperty properties) {
      if ((seen & 1) == 0) {
         this.properties = null;
      } else {
         this.properties = properties;
      }

   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final int $stable = 0;
      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         $serializer serializer = new $serializer();
         INSTANCE = serializer;
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ui.map.feature.PropertyHolder", serializer, 1);
         // true marks the element optional, so a missing key yields the default instead of an
         // exception.
         generatedDescriptor.addElement("properties", true);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public final KSerializer[] childSerializers() {
         // The nullable wrapper lets an explicit null in the input decode instead of failing.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(MarkerUrlProperty.$serializer.INSTANCE)};
      }

      @Override
      public final PropertyHolder deserialize(Decoder decoder) {
         SerialDescriptor elementDescriptor = this.getDescriptor();
         CompositeDecoder compositeDecoder = decoder.beginStructure(elementDescriptor);
         boolean decoding = true;
         int seen = 0;
         MarkerUrlProperty property = null;

         while(decoding) {
            int index = compositeDecoder.decodeElementIndex(elementDescriptor);
            if (index != -1) {
               if (index != 0) {
                  // Any index other than 0 or DECODE_DONE is reported as an unknown field.
                  throw new UnknownFieldException(index);
               }

               property = compositeDecoder.decodeNullableSerializableElement(elementDescriptor, 0, MarkerUrlProperty.$serializer.INSTANCE, property);
               seen = 1;
            } else {
               decoding = false;
            }
         }

         compositeDecoder.endStructure(elementDescriptor);
         return new PropertyHolder(seen, property);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }

      public final void serialize(Encoder encoder, PropertyHolder value) {
         MarkerUrlProperty properties = value.properties;
         SerialDescriptor elementDescriptor = this.getDescriptor();
         CompositeEncoder compositeEncoder = encoder.beginStructure(elementDescriptor);
         // Tracing a null property with defaults off: the condition is false, nothing is written
         // and the output is {}. Decoding that output returns null again.
         boolean encodeProperties = false;
         // A null value is the default and is skipped unless defaults are encoded
         if (compositeEncoder.shouldEncodeElementDefault(elementDescriptor, 0) || properties != null) {
            encodeProperties = true;
         }

         if (encodeProperties) {
            KSerializer propertySerializer = MarkerUrlProperty.$serializer.INSTANCE;
            // When defaults are encoded and the property is null, an explicit null is written.
            compositeEncoder.encodeNullableSerializableElement(elementDescriptor, 0, propertySerializer, properties);
         }

         compositeEncoder.endStructure(elementDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (PropertyHolder)value);
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         // Returns the single shared serializer instance.
         return PropertyHolder.$serializer.INSTANCE;
      }
   }
}
