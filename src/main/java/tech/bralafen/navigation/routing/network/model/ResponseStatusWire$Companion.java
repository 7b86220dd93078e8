/*
 * Returns the single shared ResponseStatusSerializer whenever a ResponseStatusWire serializer is
 * asked for.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class ResponseStatusWire$Companion {
   public final KSerializer serializer() {
      return ResponseStatusSerializer.INSTANCE;
   }
}
