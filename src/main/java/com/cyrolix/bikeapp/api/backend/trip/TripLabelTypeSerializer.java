/*
 * Single shared EnumKSerializer for TripLabelWire, named "TripLabelTypeSerializer" and given
 * UNKNOWN as its defaultUnknown value.
 */
package com.cyrolix.bikeapp.api.backend.trip;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

import org.jetbrains.annotations.NotNull;

public final class TripLabelTypeSerializer extends EnumKSerializer {
   public static final int $stable = 0;
   @NotNull
   public static final TripLabelTypeSerializer INSTANCE = new TripLabelTypeSerializer("TripLabelTypeSerializer", TripLabelWire.UNKNOWN);

   public TripLabelTypeSerializer(String $serialName, Enum defaultUnknown) {
      super($serialName, defaultUnknown);
   }
}
