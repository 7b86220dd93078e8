/*
 * Returns the single shared PointGeometryWire$$serializer instance.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class PointGeometryWire$Companion {
   public final KSerializer serializer() {
      return PointGeometryWire$$serializer.INSTANCE;
   }
}
