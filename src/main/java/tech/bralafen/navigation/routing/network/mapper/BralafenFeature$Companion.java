/*
 * Hands out the one serializer that handles every BralafenFeature subtype.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlinx.serialization.KSerializer;

public final class BralafenFeature$Companion {
   public final KSerializer serializer() {
      return BralafenFeatureSerializer.INSTANCE;
   }
}
