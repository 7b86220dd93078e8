/*
 * Returns the single shared PlanTypeSerializer whenever a PlanTypeWire serializer is asked for.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class PlanTypeWire$Companion {
   public final KSerializer serializer() {
      return PlanTypeSerializer.INSTANCE;
   }
}
