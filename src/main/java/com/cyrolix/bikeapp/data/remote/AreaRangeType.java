/*
 * Lists the area ranges that the local feed request sends as its areaRangeType query value.
 */
package com.cyrolix.bikeapp.data.remote;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AreaRangeType {
   NEARBY_AREA,
   WIDER_AREA,
   NONE;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   AreaRangeType() {
   }
}
