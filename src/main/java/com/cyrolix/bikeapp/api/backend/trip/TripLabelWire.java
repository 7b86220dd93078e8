/*
 * Trip labels serialized through TripLabelTypeSerializer rather than the default enum serializer;
 * the companion returns that shared instance, and getEntries returns the constants in declaration
 * order.
 */
package com.cyrolix.bikeapp.api.backend.trip;

import kotlin.enums.EnumEntries;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@Serializable(
    with = TripLabelTypeSerializer.class
)
public enum TripLabelWire {
   FAMILY,
   SPORT,
   UNKNOWN;

   @NotNull
   private static final EnumEntries<TripLabelWire> entries;
   @NotNull
   public static final TripLabelWire.Companion Companion = new TripLabelWire.Companion();

   @NotNull
   public static EnumEntries<TripLabelWire> getEntries() {
      return entries;
   }

   static {
      entries = EnumEntriesKt.enumEntries(values());
   }

   public static final class Companion {
      /**
       * Returns the same instance on every call; the raw KSerializer return type carries no
       * element type.
       */
      public final KSerializer serializer() {
         return TripLabelTypeSerializer.INSTANCE;
      }
   }
}
