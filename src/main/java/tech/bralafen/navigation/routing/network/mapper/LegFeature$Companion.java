/*
 * Returns the shared LegFeature serializer, used to encode and decode route leg features.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class LegFeature$Companion {
   public final KSerializer serializer() {
      return LegFeature$$serializer.INSTANCE;
   }
}
