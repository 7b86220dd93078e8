/*
 * Holds the five stress levels L1 to L5, which are serializable as enum values and map one to one
 * onto the routing library's StressValues; unlike the pollution and surface enums, it has no
 * UNKNOWN member.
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

import tech.bralafen.navigation.routing.StressValues;

@Serializable
public enum Stress {

  L1, L2, L3, L4, L5;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Stress$Companion Companion = new Stress$Companion();
  /**
   * Built lazily once; under PUBLICATION mode concurrent first calls may each create one, but only
   * the first stored result is handed out.
   */
  static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.data.model.track.Stress", values()));

  /**
   * A new constant needs its own case here, or this throws NoWhenBranchMatchedException.
   */
  public final StressValues toSdkModel() {
    switch (this) {
      case L1:
        return StressValues.L1;
      case L2:
        return StressValues.L2;
      case L3:
        return StressValues.L3;
      case L4:
        return StressValues.L4;
      case L5:
        return StressValues.L5;
    }
    throw new NoWhenBranchMatchedException();
  }

  Stress() {
  }
}
