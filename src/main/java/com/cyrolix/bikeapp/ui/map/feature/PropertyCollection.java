/*
 * Serializable model for a required "features" list, written in the form of the
 * kotlinx.serialization plugin. The list's serializer comes lazily from $childSerializers, which
 * is shared by deserialize, serialize and childSerializers. deserialize loops over element indices
 * until the decoder reports the end and records in a seen bitmask whether "features" appeared. The
 * constructor then rejects input that lacks it. serialize always writes the list.
 */
package com.cyrolix.bikeapp.ui.map.feature;

import com.cyrolix.bikeapp.ui.ride.NavigationFragment$$ExternalSyntheticLambda37;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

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

import okio.Buffer$$ExternalSyntheticBUOutline0;

@Serializable
public final class PropertyCollection {
   public static final Companion Companion = new Companion();
   /**
    * Slot 0 holds the serializer for element index 0, "features".
    */
   public static final Lazy[] $childSerializers;
   public final List features;

   static {
      NavigationFragment$$ExternalSyntheticLambda37 featuresSerializer = new NavigationFragment$$ExternalSyntheticLambda37((byte) 12);
      // PUBLICATION mode lets concurrent first accesses each run the initializer, but only one
      // result is kept and returned afterwards.
      $childSerializers = new Lazy[]{ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, featuresSerializer)};
   }

   public PropertyCollection(int seen, List features) {
      // Bit 0 of seen means "features" was decoded. With seen = 0, 1 != 0 holds and the
      // missing-field exception is raised, naming the field from the descriptor.
      if (1 != (seen & 1)) {
         EnumsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
         // The helper above is not expected to return; this statement only closes the branch.
         throw null;
      }
      this.features = features;
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final int $stable = 0;
      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         $serializer serializer = new $serializer();
         INSTANCE = serializer;
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.ui.map.feature.PropertyCollection", serializer, 1);
         // false marks the element as not optional, which is why the constructor demands it.
         generatedDescriptor.addElement("features", false);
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
         // Reading the lazy here builds the list serializer on first use.
         return new KSerializer[]{(KSerializer)PropertyCollection.$childSerializers[0].getValue()};
      }

      @Override
      public final PropertyCollection deserialize(Decoder decoder) {
         SerialDescriptor elementDescriptor = this.getDescriptor();
         CompositeDecoder compositeDecoder = decoder.beginStructure(elementDescriptor);
         Lazy[] childSerializers = PropertyCollection.$childSerializers;
         boolean decoding = true;
         int seen = 0;
         List features = null;

         while(decoding) {
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop; 0 is the only declared
            // element.
            int index = compositeDecoder.decodeElementIndex(elementDescriptor);
            if (index != -1) {
               if (index != 0) {
                  Buffer$$ExternalSyntheticBUOutline0.m(index);
                  return null;
               }

               KSerializer featuresSerializer = (KSerializer)childSerializers[0].getValue();
               // The value decoded so far is passed along, so a repeated key is decoded with the
               // earlier result as its old value.
               features = (List)compositeDecoder.decodeSerializableElement(elementDescriptor, 0, featuresSerializer, features);
               // Setting bit 0 is what lets the constructor accept the result.
               seen = 1;
            } else {
               decoding = false;
            }
         }

         // endStructure must follow the loop so the decoder can finish reading this object.
         compositeDecoder.endStructure(elementDescriptor);
         return new PropertyCollection(seen, features);
      }

      @Override
      public KSerializer[] typeParametersSerializers() {
         // The class has no type parameters, so no serializers are supplied for them.
         return EnumsKt.EMPTY_SERIALIZER_ARRAY;
      }

      public final void serialize(Encoder encoder, PropertyCollection value) {
         SerialDescriptor elementDescriptor = this.getDescriptor();
         CompositeEncoder compositeEncoder = encoder.beginStructure(elementDescriptor);
         KSerializer featuresSerializer = (KSerializer)PropertyCollection.$childSerializers[0].getValue();
         // The required list is written every time; a null list is passed on to the element
         // serializer unchanged.
         compositeEncoder.encodeSerializableElement(elementDescriptor, 0, featuresSerializer, value.features);
         compositeEncoder.endStructure(elementDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Generic entry point that casts and delegates to the typed overload.
         serialize(encoder, (PropertyCollection)value);
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return PropertyCollection.$serializer.INSTANCE;
      }
   }
}
