/*
 * Models a GeoJSON-style feature that pairs a line geometry with the properties of a cycle edge;
 * its type is "Feature" unless decoded input supplies another value.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import tech.bralafen.geo.geojson.LineString;
import tech.bralafen.navigation.routing.network.model.CycleEdge;

@Serializable
public final class ColoringFeature extends BralafenFeature {
   public static final ColoringFeature$Companion Companion = new ColoringFeature$Companion();
   public final String type;
   public final LineString geometry;
   public final CycleEdge.CycleEdgeProperties properties;

   /**
    * Code-side constructor, where type is fixed to "Feature" and the other two values are stored
    * without checks.
    */
   public ColoringFeature(LineString geometry, CycleEdge.CycleEdgeProperties properties) {
      super();
      this.geometry = geometry;
      this.properties = properties;
      this.type = "Feature";
   }

   /**
    * Used while decoding, with seen1 as a presence mask: seen1 = 7 copies every argument, and
    * seen1 = 6 replaces the type argument with "Feature".
    */
   public ColoringFeature(int seen1, String type, LineString geometry, CycleEdge.CycleEdgeProperties properties) {
      super();
      // geometry (bit 1) and properties (bit 2) are required, type falls back to "Feature"
      if ((seen1 & 6) != 6) {
         // Throws when geometry or properties was not read, for example seen1 = 2, because 2 & 6
         // is 2, not 6.
         PluginExceptionsKt.throwMissingFieldException(seen1, 6, ColoringFeature$$serializer.INSTANCE.getDescriptor());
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
