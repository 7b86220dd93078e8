/*
 * Lists the promotion assignment kinds, with UNSUPPORTED as a third constant beside the two
 * discount kinds. A kotlinx EnumSerializer named by the enum's full class name is held in a Lazy
 * and handed out by the Companion. PUBLICATION mode lets racing threads each build one, but all of
 * them see the first one stored.
 */
package com.cyrolix.bikeapp.api.backend.user.status;

import kotlinx.serialization.internal.EnumSerializer;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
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
      $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new EnumSerializer("com.cyrolix.bikeapp.api.backend.user.status.PromotionAssignmentTypeWire", values()));
   }
}
