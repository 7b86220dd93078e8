/*
 * Reads and writes PointGeometryWire as a two-element structure: point at index 0, then
 * locationType at index 1. The static block creates the single instance and its descriptor
 * together, so getDescriptor never returns an unset value. deserialize loops over the element
 * indices reported by the decoder and stores each value. It also records each element it sees as a
 * bit in a mask, which it passes to the PointGeometryWire constructor for checking. serialize
 * writes both elements in index order.
 */
package tech.bralafen.navigation.routing.network.model;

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

public final class PointGeometryWire$$serializer implements GeneratedSerializer<PointGeometryWire> {
   public static final PointGeometryWire$$serializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      PointGeometryWire$$serializer serializer = new PointGeometryWire$$serializer();
      INSTANCE = serializer;
      // The descriptor is built with a capacity of 2, matching the two addElement calls below.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("tech.bralafen.navigation.routing.network.model.PointGeometryWire", serializer, 2);
      // The second argument marks an element optional: point is required, while locationType may
      // be absent and gets its default in the constructor.
      generatedDescriptor.addElement("point", false);
      generatedDescriptor.addElement("locationType", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Order follows descriptor indices: TrackLocation's serializer for index 0 and the string
      // serializer for index 1.
      return new KSerializer[]{TrackLocation.Companion.serializer(), StringSerializer.INSTANCE};
   }

   @Override
   public final PointGeometryWire deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
      // Bit mask of elements read: 1 for point and 2 for locationType. For example, input holding
      // only point leaves seen at 1.
      int seen = 0;
      boolean reading = true;
      Object location = null;
      Object locationType = null;

      while(reading) {
         int index = compositeDecoder.decodeElementIndex(serialDescriptor);
         // -1 is the decoder's end-of-structure signal and stops the loop. Any index other than 0
         // or 1 throws UnknownFieldException.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  throw new UnknownFieldException(index);
               }

               locationType = compositeDecoder.decodeStringElement(serialDescriptor, 1);
               seen |= 2;
            } else {
               // The earlier location is passed as the old value, so a repeated point element is
               // decoded with what was read first.
               location = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, TrackLocation.Companion.serializer(), location);
               seen |= 1;
            }
         } else {
            reading = false;
         }
      }

      // endStructure must run after the loop so the decoder closes the structure before the object
      // is built.
      compositeDecoder.endStructure(serialDescriptor);
      // Fields never read are still null here. The constructor then rejects a missing point or
      // substitutes "POINT" for a missing locationType.
      return new PointGeometryWire(seen, (TrackLocation)location, (String)locationType);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, PointGeometryWire wire) {
      SerialDescriptor serialDescriptor = this.getDescriptor();
      CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
      compositeEncoder.encodeSerializableElement(serialDescriptor, 0, TrackLocation.Companion.serializer(), wire.point);
      // locationType is written even when it equals its "POINT" default.
      compositeEncoder.encodeStringElement(serialDescriptor, 1, wire.locationType);
      compositeEncoder.endStructure(serialDescriptor);
   }
}
