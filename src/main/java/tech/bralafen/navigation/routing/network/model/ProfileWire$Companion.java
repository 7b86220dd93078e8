/*
 * Returns the single shared ProfileSerializer whenever a ProfileWire serializer is asked for.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class ProfileWire$Companion {
   public final KSerializer serializer() {
      return ProfileSerializer.INSTANCE;
   }
}
