/*
 * Returns the shared ClosureProperties serializer, so callers never have to build one themselves.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class ClosureProperties$Companion {
   public final KSerializer serializer() {
      return ClosureProperties$$serializer.INSTANCE;
   }
}
