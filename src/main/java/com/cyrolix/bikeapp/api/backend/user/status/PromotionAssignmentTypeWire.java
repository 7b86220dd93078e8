package com.cyrolix.bikeapp.api.backend.user.status;

import com.cyrolix.bikeapp.api.backend.trip.TripDetails$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.serialization.Serializable;

@Serializable
public enum PromotionAssignmentTypeWire {
   YEARLY_DISCOUNT,
   LIFETIME_DISCOUNT,
   UNSUPPORTED;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final PromotionAssignmentTypeWire$Companion Companion = new PromotionAssignmentTypeWire$Companion();
   static final Lazy $cachedSerializer$delegate;

   // The serializer is created on first use.
   static {
      // PUBLICATION lets concurrent first calls each build a serializer, but only one of them is
      // kept.
      $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TripDetails$$ExternalSyntheticLambda0((byte)26));
   }
}
