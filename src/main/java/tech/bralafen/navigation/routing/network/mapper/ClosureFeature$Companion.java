/*
 * Returns the shared ClosureFeature serializer, used to encode and decode closure features.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class ClosureFeature$Companion {
   public final KSerializer serializer() {
      return ClosureFeature$$serializer.INSTANCE;
   }
}
