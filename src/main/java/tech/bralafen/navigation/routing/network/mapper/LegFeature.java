/*
 * Models a GeoJSON-style feature that pairs a leg's line geometry with its LegProperties, with
 * type defaulting to "Feature".
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import tech.bralafen.geo.geojson.LineString;

@Serializable
public final class LegFeature extends BralafenFeature {
   public static final LegFeature$Companion Companion = new LegFeature$Companion();
   public final String type;
   public final LineString geometry;
   public final LegProperties properties;

   /**
    * In-code construction, which always sets type to "Feature".
    */
   public LegFeature(LineString geometry, LegProperties properties) {
      this.geometry = geometry;
      this.properties = properties;
      this.type = "Feature";
   }

   /**
    * Decoding path: the bits in seen1 decide between the decoded type and the "Feature" default,
    * for example seen1 = 6 gives "Feature".
    */
   public LegFeature(int seen1, String type, LineString geometry, LegProperties properties) {
      // geometry (bit 1) and properties (bit 2) are required, type falls back to "Feature"
      if ((seen1 & 6) != 6) {
         // Both geometry and properties must be present, so seen1 = 4 or 0 ends here with a
         // missing-field exception.
         PluginExceptionsKt.throwMissingFieldException(seen1, 6, LegFeature$$serializer.INSTANCE.getDescriptor());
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
