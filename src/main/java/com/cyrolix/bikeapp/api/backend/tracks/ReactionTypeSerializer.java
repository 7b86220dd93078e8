/*
 * Single shared EnumKSerializer for ReactionType, named "ReactionTypeSerializer" and given OTHER
 * as its defaultUnknown value.
 */
package com.cyrolix.bikeapp.api.backend.tracks;

import com.cyrolix.bikeapp.core.utils.EnumKSerializer;

import org.jetbrains.annotations.NotNull;

public final class ReactionTypeSerializer extends EnumKSerializer {
   public static final int $stable = 0;
   @NotNull
   public static final ReactionTypeSerializer INSTANCE = new ReactionTypeSerializer("ReactionTypeSerializer", ReactionType.OTHER);

   public ReactionTypeSerializer(String $serialName, Enum defaultUnknown) {
      super($serialName, defaultUnknown);
   }
}
