/*
 * Names the three kinds of community feed item, which travel as the itemType query of the
 * single-item feed request. The kotlinx.serialization serializer for the enum is built once, on
 * first use, and shared.
 */
package com.cyrolix.bikeapp.data.remote;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import kotlin.enums.EnumEntriesKt;

@Serializable
public enum FeedItemType {
   POST,
   TRACK,
   MAP_OBJECT;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final FeedItemType.Companion Companion = new FeedItemType.Companion();
   private static final Lazy $cachedSerializer$delegate;

   static {
      // PUBLICATION mode lets concurrent first calls each build an EnumSerializer, but only one is
      // stored, so serializer() always returns one instance afterwards.
      $cachedSerializer$delegate = LazyKt.lazy(
         LazyThreadSafetyMode.PUBLICATION, FeedItemType::$r8$lambda$n__zySWVznm3sxh7p6zanxNLcsQ
      );
   }

   // Entry point used by the lazy serializer factory
   public static KSerializer $r8$lambda$n__zySWVznm3sxh7p6zanxNLcsQ() {
      return createSerializer();
   }

   private static final KSerializer createSerializer() {
      return new EnumSerializer("com.cyrolix.bikeapp.data.remote.FeedItemType", values());
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public static final class Companion {
      /**
       * The first call runs createSerializer through the static entry point above; later calls
       * return the cached value.
       */
      public final KSerializer serializer() {
         return (KSerializer)FeedItemType.$cachedSerializer$delegate.getValue();
      }
   }
}
