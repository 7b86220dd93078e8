/*
 * Three feedback values that use the standard kotlinx enum serializer, built lazily the first time
 * the companion asks for it and reused after that; the entries list is fixed when the class loads.
 */
package com.cyrolix.bikeapp.api.backend.tracks;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumSerializer;

import okio.Okio__JvmOkioKt;

import org.jetbrains.annotations.NotNull;

@Serializable
public enum TrackFeedbackType {
   POSITIVE,
   NEUTRAL,
   NEGATIVE;

   @NotNull
   private static final EnumEntries<TrackFeedbackType> entries = Okio__JvmOkioKt.enumEntries(values());
   @NotNull
   public static final TrackFeedbackType.Companion Companion = new TrackFeedbackType.Companion();
   /**
    * PUBLICATION mode lets concurrent first calls each run the initializer, but only one result is
    * stored, and every later call returns that result.
    */
   private static final Lazy<KSerializer<Object>> cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Track$$ExternalSyntheticLambda0((byte)23));

   // Entry point used by the shared synthetic lambda class to build the cached serializer.
   public static KSerializer $r8$lambda$kIBWFs4Y8gnTxZYHKH5k5k_FSvk() {
      return cachedSerializer_delegate$lambda$0();
   }

   private static final KSerializer cachedSerializer_delegate$lambda$0() {
      // The serial name is the fully qualified class name, and values() fixes the order of the
      // constants this serializer knows.
      return new EnumSerializer("com.cyrolix.bikeapp.api.backend.tracks.TrackFeedbackType", values());
   }

   @NotNull
   public static EnumEntries<TrackFeedbackType> getEntries() {
      return entries;
   }

   public static final class Companion {
      private Companion() {
      }

      @NotNull
      public final KSerializer<TrackFeedbackType> serializer() {
         return (KSerializer)TrackFeedbackType.cachedSerializer$delegate.getValue();
      }
   }
}
