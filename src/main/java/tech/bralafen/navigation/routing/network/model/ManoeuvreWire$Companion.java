/*
 * Returns the single shared ManoeuvreSerializer whenever a ManoeuvreWire serializer is asked for.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class ManoeuvreWire$Companion {
   public final KSerializer serializer() {
      return ManoeuvreSerializer.INSTANCE;
   }
}
