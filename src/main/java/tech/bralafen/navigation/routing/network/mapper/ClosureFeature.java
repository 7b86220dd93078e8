/*
 * Models a GeoJSON-style feature that pairs a line geometry with closure properties, with its type
 * defaulting to "Feature".
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import tech.bralafen.geo.geojson.LineString;

@Serializable
public final class ClosureFeature extends BralafenFeature {
   public static final ClosureFeature$Companion Companion = new ClosureFeature$Companion();
   public final String type;
   public final LineString geometry;
   public final ClosureProperties properties;

   /**
    * When built in code, type is always "Feature", and geometry and properties are stored exactly
    * as given.
    */
   public ClosureFeature(LineString geometry, ClosureProperties properties) {
      super();
      this.geometry = geometry;
      this.properties = properties;
      this.type = "Feature";
   }

   /**
    * Decoding constructor where seen1 flags the fields that were read: seen1 = 6 gives type
    * "Feature", while seen1 = 7 keeps the decoded type.
    */
   public ClosureFeature(int seen1, String type, LineString geometry, ClosureProperties properties) {
      super();
      // geometry (bit 1) and properties (bit 2) are required, type falls back to "Feature"
      if ((seen1 & 6) != 6) {
         // A missing required field, for example seen1 = 1, aborts construction with an exception
         // built from the descriptor.
         PluginExceptionsKt.throwMissingFieldException(seen1, 6, ClosureFeature$$serializer.INSTANCE.getDescriptor());
         throw null;
      } else if ((seen1 & 1) == 0) {
         this.type = "Feature";
      } else {
         this.type = type;
      }

      this.geometry = geometry;
      this.properties = properties;
   }
}
