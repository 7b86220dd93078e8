/*
 * Wraps one TrackLocation as a geometry location, tagged by a locationType string that defaults to
 * "POINT". The one-argument constructor is for direct construction. The mask constructor serves
 * deserialization: it requires point and fills in locationType when that element was absent.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class PointGeometryWire extends GeometryLocationWire {
   public static final PointGeometryWire$Companion Companion = new PointGeometryWire$Companion();
   public final TrackLocation point;
   public final String locationType;

   public PointGeometryWire(TrackLocation point) {
      this.point = point;
      this.locationType = "POINT";
   }

   // Bit 0 of seen marks "point" as present, bit 1 marks "locationType"
   public PointGeometryWire(int seen, TrackLocation point, String locationType) {
      // A clear bit 0 means point never arrived, so a missing-field error is thrown with the
      // descriptor.
      if ((seen & 1) == 0) {
         PluginExceptionsKt.throwMissingFieldException(seen, 1, PointGeometryWire$$serializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.point = point;
      // An absent locationType gets the same "POINT" default as the one-argument constructor.
      if ((seen & 2) == 0) {
         this.locationType = "POINT";
      } else {
         this.locationType = locationType;
      }
   }
}
