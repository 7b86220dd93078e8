/*
 * Holds one segment of accelerometer records with optional start and end times, and converts it to
 * and from kotlinx.serialization structures. Encoding runs from serialize into write$Self$app,
 * which writes the parent's part first and then the three own elements. Decoding runs from
 * deserialize into the bit-mask constructor, which checks that records arrived. Element indices 0,
 * 1 and 2 tie together the descriptor's addElement order, the $childSerializers array, the decode
 * loop branches and the seen bits 1, 2 and 4.
 */
package com.cyrolix.bikeapp.api.backend.tracks.sensor;

import com.cyrolix.bikeapp.api.backend.tracks.Track$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.text.UStringsKt;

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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class AccelerometerSegmentWire extends SegmentWire {
   public static final int $stable = 8;
   @Nullable
   private final ZonedDateTime startTime;
   @Nullable
   private final ZonedDateTime endTime;
   @NotNull
   private final List<AccelerometerRecordWire> records;
   @NotNull
   public static final AccelerometerSegmentWire.Companion Companion = new AccelerometerSegmentWire.Companion();
   /**
    * Per-element lazy serializers indexed like the descriptor; only index 2, the records list, has
    * one, because both time fields use ZonedDateTimeSerializer directly.
    */
   private static final Lazy<KSerializer<Object>>[] $childSerializers;

   static {
      Track$$ExternalSyntheticLambda0 recordsSerializer = new Track$$ExternalSyntheticLambda0((byte)29);
      $childSerializers = new Lazy[]{null, null, ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, recordsSerializer)};
   }

   /**
    * Builds a segment from records alone; both times stay null, so with defaults off only the
    * records element gets encoded.
    */
   public AccelerometerSegmentWire(@NotNull ArrayList<AccelerometerRecordWire> records) {
      super(null);
      this.startTime = null;
      this.endTime = null;
      this.records = records;
   }

   @Override
   @Nullable
   public final ZonedDateTime getStartTime() {
      return this.startTime;
   }

   @Override
   @Nullable
   public final ZonedDateTime getEndTime() {
      return this.endTime;
   }

   public static final void write$Self$app(AccelerometerSegmentWire self, CompositeEncoder encoder, SerialDescriptor serialDesc) {
      Lazy[] lazies = $childSerializers;
      SegmentWire.write$Self(self, encoder, serialDesc);
      // Start and end times are written only when they are non-null or the format asks for default
      // values; skipping them is allowed because the descriptor marks them optional.
      if (encoder.shouldEncodeElementDefault(serialDesc) || self.getStartTime() != null) {
         encoder.encodeNullableSerializableElement(serialDesc, 0, ZonedDateTimeSerializer.INSTANCE, self.getStartTime());
      }

      if (encoder.shouldEncodeElementDefault(serialDesc) || self.getEndTime() != null) {
         encoder.encodeNullableSerializableElement(serialDesc, 1, ZonedDateTimeSerializer.INSTANCE, self.getEndTime());
      }

      // Records have no default and are always written, using the lazily built list serializer
      // from slot 2.
      encoder.encodeSerializableElement(serialDesc, 2, (KSerializer)lazies[2].getValue(), self.records);
   }

   /**
    * Called by deserialize: seen records which elements were present, and an absent optional time
    * becomes null whatever argument was passed. For example, seen = 5 (bits 1 and 4) keeps
    * startTime and records and sets endTime to null.
    */
   public AccelerometerSegmentWire(int seen, ZonedDateTime startTime, ZonedDateTime endTime, List records) {
      // The same mask is passed on to the parent constructor.
      super(seen, null);
      // "records" (bit 4) is required.
      if (4 != (seen & 4)) {
         EnumsKt.throwMissingFieldException(seen, 4, AccelerometerSegmentWire.$serializer.INSTANCE.getDescriptor());
      }

      if ((seen & 1) == 0) {
         this.startTime = null;
      } else {
         this.startTime = startTime;
      }

      if ((seen & 2) == 0) {
         this.endTime = null;
      } else {
         this.endTime = endTime;
      }

      this.records = records;
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer<AccelerometerSegmentWire> {
      public static final int $stable = 0;
      @NotNull
      public static final AccelerometerSegmentWire.$serializer INSTANCE;
      @NotNull
      private static final SerialDescriptor descriptor;

      private $serializer() {
      }

      @NotNull
      public KSerializer<?>[] childSerializers() {
         Lazy[] lazies = AccelerometerSegmentWire.$childSerializers;
         KSerializer[] serializers = new KSerializer[3];
         ZonedDateTimeSerializer timeSerializer = ZonedDateTimeSerializer.INSTANCE;
         // Both time slots are wrapped as nullable so these child serializers accept null,
         // matching the nullable fields.
         serializers[0] = UStringsKt.getNullable(timeSerializer);
         serializers[1] = UStringsKt.getNullable(timeSerializer);
         serializers[2] = (KSerializer)lazies[2].getValue();
         return serializers;
      }

      @NotNull
      public KSerializer<?>[] typeParametersSerializers() {
         return EnumsKt.EMPTY_SERIALIZER_ARRAY;
      }

      @NotNull
      public AccelerometerSegmentWire deserialize(@NotNull Decoder decoder) {
         SerialDescriptor serialDesc = descriptor;
         CompositeDecoder composite = decoder.beginStructure(serialDesc);
         Lazy[] lazies = AccelerometerSegmentWire.$childSerializers;
         boolean reading = true;
         // Elements can arrive in whatever order the format yields them; each branch ORs in its
         // bit so the constructor can tell a missing element from one decoded as null.
         int seen = 0;
         ZonedDateTime startTime = null;
         ZonedDateTime endTime = null;
         List records = null;

         while(reading) {
            int index = composite.decodeElementIndex(serialDesc);
            // -1 marks the end of the structure.
            if (index == -1) {
               reading = false;
            } else if (index == 0) {
               // The value decoded so far is passed as the previous value, as the decoder API
               // expects.
               startTime = (ZonedDateTime)composite.decodeNullableSerializableElement(serialDesc, 0, ZonedDateTimeSerializer.INSTANCE, startTime);
               seen |= 1;
            } else if (index == 1) {
               endTime = (ZonedDateTime)composite.decodeNullableSerializableElement(serialDesc, 1, ZonedDateTimeSerializer.INSTANCE, endTime);
               seen |= 2;
            } else {
               if (index != 2) {
                  Buffer$$ExternalSyntheticBUOutline0.m(index);
                  return null;
               }

               records = (List)composite.decodeSerializableElement(serialDesc, 2, (KSerializer)lazies[2].getValue(), records);
               seen |= 4;
            }
         }

         composite.endStructure(serialDesc);
         // If records never arrived, this constructor throws a missing-field exception that names
         // this descriptor.
         return new AccelerometerSegmentWire(seen, startTime, endTime, records);
      }

      public void serialize(@NotNull Encoder encoder, @NotNull AccelerometerSegmentWire value) {
         SerialDescriptor serialDesc = descriptor;
         CompositeEncoder composite = encoder.beginStructure(serialDesc);
         // All element writing happens inside write$Self$app, between the begin and end of the
         // structure.
         AccelerometerSegmentWire.write$Self$app(value, composite, serialDesc);
         composite.endStructure(serialDesc);
      }

      @NotNull
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      static {
         AccelerometerSegmentWire.$serializer serializer = new AccelerometerSegmentWire.$serializer();
         INSTANCE = serializer;
         // Three elements in index order; the boolean marks an element optional, so only records
         // is required.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.api.backend.tracks.sensor.AccelerometerSegmentWire", (GeneratedSerializer)serializer, 3);
         generatedDescriptor.addElement("startTime", true);
         generatedDescriptor.addElement("endTime", true);
         generatedDescriptor.addElement("records", false);
         descriptor = (SerialDescriptor)generatedDescriptor;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      @NotNull
      public final KSerializer<AccelerometerSegmentWire> serializer() {
         // Returns the eagerly created shared serializer, unlike the lazy one used for the records
         // list.
         return (KSerializer)AccelerometerSegmentWire.$serializer.INSTANCE;
      }
   }
}
