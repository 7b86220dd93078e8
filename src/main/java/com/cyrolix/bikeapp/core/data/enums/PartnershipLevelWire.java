/*
 * Wire form of the three partnership tiers; getEntries returns a list built once from values().
 */
package com.cyrolix.bikeapp.core.data.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PartnershipLevelWire {
   NORMAL,
   SPONSORED,
   PARTNER;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
