/*
 * Enumerates the 25 transport modes as they are exchanged in serialized form and binds them to
 * ModeOfTransportWireSerializer. Declaration order fixes the ordinals, e.g. CITY_BIKE is 0,
 * ELECTRIC_CITY_BIKE 9 and RUN 24; reordering the constants changes every ordinal-keyed table
 * built from them.
 */
package com.cyrolix.bikeapp.core.data.enums;

import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.enums.EnumEntriesKt;

@Serializable(
   with = ModeOfTransportWireSerializer.class
)
public enum ModeOfTransportWire {
   CITY_BIKE,
   ROAD_BIKE,
   MOUNTAIN_BIKE,
   FOLDING_BIKE,
   CARGO_BIKE,
   FIXIE_BIKE,
   HYBRID_BIKE,
   GRAVEL_BIKE,
   RECUMBENT_BIKE,
   ELECTRIC_CITY_BIKE,
   ELECTRIC_ROAD_BIKE,
   ELECTRIC_BIKE,
   ELECTRIC_FOLDING_BIKE,
   ELECTRIC_CARGO_BIKE,
   ELECTRIC_FIXIE_BIKE,
   ELECTRIC_HYBRID_BIKE,
   ELECTRIC_GRAVEL_BIKE,
   ELECTRIC_RECUMBENT_BIKE,
   SCOOTER,
   BIG_WHEEL_SCOOTER,
   ELECTRIC_SCOOTER,
   OTHER,
   UNKNOWN,
   WALK,
   RUN;

   /**
    * Built once from values(), so getEntries returns the same list on each call instead of cloning
    * the array.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final ModeOfTransportWire.Companion Companion = new ModeOfTransportWire.Companion();

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return ModeOfTransportWireSerializer.INSTANCE;
      }
   }
}
