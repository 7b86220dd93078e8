package com.cyrolix.bikeapp.data.model.track;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.di.module.AppModule$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

import kotlinx.serialization.Serializable;

import tech.bralafen.navigation.routing.StressValues;

/**
 * Five levels with no UNKNOWN, unlike AirPollution and Surface. Serialized by constant name.
 */
@Serializable
public enum Stress {

  L1, L2, L3, L4, L5;

  private static final /* synthetic */ EnumEntries $ENTRIES = new EnumEntriesList(values());
  public static final Stress$Companion Companion = new Stress$Companion();
  static final Lazy $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new AppModule$$ExternalSyntheticLambda0((byte) 14));

  /**
   * Maps each level by name. A new constant needs a case here too, or the code after the switch
   * runs.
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
    FacebookSdk$$ExternalSyntheticLambda0.m();
    return null;
  }

  Stress() {
  }
}
