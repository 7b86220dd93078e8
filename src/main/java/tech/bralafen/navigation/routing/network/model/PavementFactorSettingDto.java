package tech.bralafen.navigation.routing.network.model;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum PavementFactorSettingDto {
   PREFER,
   AVOID_IF_REASONABLE,
   STRICTLY_AVOID;

   public static final PavementFactorSettingDto$Companion Companion = new PavementFactorSettingDto$Companion();
   public static final Lazy $cachedSerializer$delegate;

   static {
      // The serializer is created lazily on first use
      LegWire$$ExternalSyntheticLambda0 serializerFactory = new LegWire$$ExternalSyntheticLambda0((byte) 9);
      // PUBLICATION may run the factory on several threads at once, but every caller sees the
      // first value stored.
      $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
   }
}
