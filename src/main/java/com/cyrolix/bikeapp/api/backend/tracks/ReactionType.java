/*
 * Three reaction values that are serialized through ReactionTypeSerializer instead of the default
 * enum serializer; the companion hands out that shared serializer instance.
 */
package com.cyrolix.bikeapp.api.backend.tracks;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(
    with = ReactionTypeSerializer.class
)
public enum ReactionType {
   LIKE,
   DISLIKE,
   OTHER;

   @NotNull
   private static final EnumEntries<ReactionType> entries = new EnumEntriesList<>(values());
   @NotNull
   public static final ReactionType.Companion Companion = new ReactionType.Companion();

   public static final class Companion {
      public final KSerializer serializer() {
         return ReactionTypeSerializer.INSTANCE;
      }
   }
}
