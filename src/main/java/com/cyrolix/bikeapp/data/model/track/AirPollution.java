/*
 * Holds the six air-pollution levels a track can carry and turns each into the routing library's
 * value of the same name through toSdkModel. kotlinx.serialization encodes the levels as enum
 * values through a serializer that is built on first use and reused after that.
 */
package com.cyrolix.bikeapp.data.model.track;


import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.serialization.internal.EnumsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum AirPollution {

  L1, L2, L3, L4, L5, UNKNOWN;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final AirPollution$Companion Companion = new AirPollution$Companion();
  /**
   * PUBLICATION mode lets threads that race on first use each build a serializer, but only one is
   * kept, so every later read returns the same instance.
   */
  static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.data.model.track.AirPollution", values()));

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  /**
   * Maps by name, so UNKNOWN stays UNKNOWN and is never turned into a level; a constant added
   * without a case falls out of the switch and throws NoWhenBranchMatchedException.
   */
  public final tech.bralafen.navigation.routing.AirPollutionValues toSdkModel() {
    switch (this) {
      case L1:
        return tech.bralafen.navigation.routing.AirPollutionValues.L1;
      case L2:
        return tech.bralafen.navigation.routing.AirPollutionValues.L2;
      case L3:
        return tech.bralafen.navigation.routing.AirPollutionValues.L3;
      case L4:
        return tech.bralafen.navigation.routing.AirPollutionValues.L4;
      case L5:
        return tech.bralafen.navigation.routing.AirPollutionValues.L5;
      case UNKNOWN:
        return tech.bralafen.navigation.routing.AirPollutionValues.UNKNOWN;
    }
    throw new NoWhenBranchMatchedException();
  }

  AirPollution() {
  }
}
