/*
 * Returns the shared ColoringFeature serializer, used to encode and decode coloring features.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class ColoringFeature$Companion {
   public final KSerializer serializer() {
      return ColoringFeature$$serializer.INSTANCE;
   }
}
