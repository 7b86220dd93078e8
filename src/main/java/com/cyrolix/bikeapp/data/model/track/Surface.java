/*
 * Grades the road surface of a track with four paved grades, four unpaved grades and UNKNOWN, and
 * maps each grade by name onto the routing library's SurfaceValues. The enum is serializable
 * through a lazily built, shared kotlinx.serialization serializer.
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

import tech.bralafen.navigation.routing.SurfaceValues;

@Serializable
public enum Surface {

  PAVED_EXCELLENT, PAVED_GOOD, PAVED_INTERMEDIATE, PAVED_BAD, UNPAVED_INTERMEDIATE, UNPAVED_BAD, UNPAVED_HORRIBLE, UNPAVED_IMPASSABLE, UNKNOWN;

  private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Surface$Companion Companion = new Surface$Companion();
  /**
   * The serializer is created on first access and then shared; PUBLICATION mode tolerates parallel
   * first calls by keeping a single result.
   */
  static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("com.cyrolix.bikeapp.data.model.track.Surface", values()));

  /**
   * A one-to-one mapping: UNKNOWN maps to SurfaceValues.UNKNOWN rather than to a guessed grade,
   * and a constant missing from the switch throws NoWhenBranchMatchedException.
   */
  public final SurfaceValues toSdkModel() {
    switch (this) {
      case PAVED_EXCELLENT:
        return SurfaceValues.PAVED_EXCELLENT;
      case PAVED_GOOD:
        return SurfaceValues.PAVED_GOOD;
      case PAVED_INTERMEDIATE:
        return SurfaceValues.PAVED_INTERMEDIATE;
      case PAVED_BAD:
        return SurfaceValues.PAVED_BAD;
      case UNPAVED_INTERMEDIATE:
        return SurfaceValues.UNPAVED_INTERMEDIATE;
      case UNPAVED_BAD:
        return SurfaceValues.UNPAVED_BAD;
      case UNPAVED_HORRIBLE:
        return SurfaceValues.UNPAVED_HORRIBLE;
      case UNPAVED_IMPASSABLE:
        return SurfaceValues.UNPAVED_IMPASSABLE;
      case UNKNOWN:
        return SurfaceValues.UNKNOWN;
    }
    throw new NoWhenBranchMatchedException();
  }

  Surface() {
  }
}
