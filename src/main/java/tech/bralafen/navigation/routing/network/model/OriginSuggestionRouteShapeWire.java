/*
 * Lists the three route shapes for origin suggestions, with a serializer built on demand. The
 * companion object reads the lazy delegate, so no serializer exists until one is first requested.
 */
package tech.bralafen.navigation.routing.network.model;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.EnumsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum OriginSuggestionRouteShapeWire {
   LOOP,
   DIRECT,
   ANY;

   public static final OriginSuggestionRouteShapeWire$Companion Companion = new OriginSuggestionRouteShapeWire$Companion();
   /**
    * Holds the Lazy whose value is the KSerializer; the companion casts getValue() to KSerializer.
    */
   public static final Lazy $cachedSerializer$delegate;

   static {
      // The serializer is created lazily on first use
      kotlin.jvm.functions.Function0<KSerializer<OriginSuggestionRouteShapeWire>> serializerFactory = () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.network.model.OriginSuggestionRouteShapeWire", values());
      // In PUBLICATION mode, threads racing on first access may each run the factory, but only the
      // first stored result is kept and returned to every caller.
      $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
   }
}
