package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum OriginSuggestionRouteShapeWire {
   LOOP,
   DIRECT,
   ANY;

   public static final OriginSuggestionRouteShapeWire$Companion Companion = new OriginSuggestionRouteShapeWire$Companion();
   public static final Lazy $cachedSerializer$delegate;

   static {
      // The serializer is created lazily on first use
      LegWire$$ExternalSyntheticLambda0 serializerFactory = new LegWire$$ExternalSyntheticLambda0((byte) 8);
      // PUBLICATION may run the factory on several threads at once, but every caller sees the
      // first value stored.
      $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
   }
}
