/*
 * Lists the user status values FREE, PLUS, PUSH_TRIAL and CARD_TRIAL. Companion.serializer returns
 * one shared kotlinx EnumSerializer, keyed by the enum's full class name and built through the
 * static lambda and createSerializer on first request. getEntries exposes the fixed entry list
 * that is made from values() when the class loads.
 */
package com.cyrolix.bikeapp.api.backend.user.status;


import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.enums.EnumEntriesKt;

@Serializable
public enum UserStatusWire {
   FREE,
   PLUS,
   PUSH_TRIAL,
   CARD_TRIAL;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final Companion Companion = new Companion();
   private static final Lazy $cachedSerializer$delegate;

   static {
      // PUBLICATION lets concurrent first calls each build a serializer, but every caller receives
      // the first one stored.
      $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> $r8$lambda$47hfaym7OZn2ycvBFOPRZBDgmzw());
   }

   // Called by the lazy serializer lambda.
   public static KSerializer $r8$lambda$47hfaym7OZn2ycvBFOPRZBDgmzw() {
      return createSerializer();
   }

   private static final KSerializer createSerializer() {
      return new EnumSerializer("com.cyrolix.bikeapp.api.backend.user.status.UserStatusWire", (Enum[])values());
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return (KSerializer)UserStatusWire.$cachedSerializer$delegate.getValue();
      }
   }
}
