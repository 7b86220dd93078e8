/*
 * Hands out the enum's cached serializer by reading its lazy delegate, so the first call here
 * builds it.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

public final class OriginSuggestionRouteShapeWire$Companion {
   public final KSerializer serializer() {
      return (KSerializer)OriginSuggestionRouteShapeWire.$cachedSerializer$delegate.getValue();
   }
}
